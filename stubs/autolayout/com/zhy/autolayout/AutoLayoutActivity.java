// Stand-in for AndroidAutoLayout's AutoLayoutActivity (library not served): the androidx AppCompatActivity the app's BaseActivity builds on.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The project's layouts give their sizes in dp, so the activity inflates them as they are;
 * code that sizes views from design values scales them with {@link com.zhy.autolayout.utils.AutoUtils}.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
