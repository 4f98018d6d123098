package com.brabelor.library.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class YSSTextView {


  /**
   * Returns how many lines the text needs at maxWidth, capped at getMaxLines(). Compound paddings
   * (padding plus drawables) are subtracted first: maxWidth 300 with 20 on each side lays text out
   * in 260.
   */
  public static int getTextViewLines(TextView editText, int maxWidth) {

    final int contentWidth = maxWidth - editText.getCompoundPaddingLeft() - editText.getCompoundPaddingRight();
    StaticLayout staticLayout;
    // StaticLayout.Builder exists only from API 23; older releases use the constructor instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      staticLayout = getStaticLayout23(editText, contentWidth);
    } else {
      staticLayout = getStaticLayout(editText, contentWidth);
    }

    final int textLineCount = staticLayout.getLineCount();
    final int targetLines;

    final int maxLines = editText.getMaxLines();
    // The result is the smaller count: 5 text lines with maxLines 3 gives 3.
    if (maxLines == -1 || maxLines > textLineCount) {
      targetLines = textLineCount;
    } else {
      targetLines = maxLines;
    }

    return targetLines;

  }

  /**
   * for api 23 and above
   *
   * @param editText the TextView whose text and settings are laid out
   * @param width    the available content width
   * @return the built layout
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  private static StaticLayout getStaticLayout23(TextView editText, int width) {
    StaticLayout.Builder builder = StaticLayout.Builder.obtain(editText.getText(), 0, editText.getText().length(), editText.getPaint(), width)
      .setAlignment(Layout.Alignment.ALIGN_NORMAL)
      .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
      .setLineSpacing(editText.getLineSpacingExtra(), editText.getLineSpacingMultiplier())
      .setIncludePad(editText.getIncludeFontPadding())
      .setBreakStrategy(editText.getBreakStrategy())
      .setHyphenationFrequency(editText.getHyphenationFrequency());

    // -1 means no line limit
    int maxLines = editText.getMaxLines() == -1 ? Integer.MAX_VALUE : editText.getMaxLines();
    builder.setMaxLines(maxLines);
    // Justification mode exists only from API 26.
    if (Build.VERSION.SDK_INT >= 26) {
      builder.setJustificationMode(editText.getJustificationMode());
    }

    // Only ellipsize when the TextView has an ellipsize mode and is not editable
    if (editText.getEllipsize() != null && editText.getKeyListener() == null) {
      // Ellipsizing uses the same width as line breaking, so truncation matches the layout.
      builder.setEllipsize(editText.getEllipsize()).setEllipsizedWidth(width);
    }

    return builder.build();

  }

  /**
   * for api below 23
   *
   * @param editText the TextView whose text and settings are laid out
   * @param width    the available content width
   * @return the built layout
   */
  private static StaticLayout getStaticLayout(TextView editText, int width) {
    // This constructor applies spacing, padding and ellipsize, but not the view's line limit,
    // break strategy or hyphenation.
    return new StaticLayout(editText.getText(), 0, editText.getText().length(), editText.getPaint(),
      width, Layout.Alignment.ALIGN_NORMAL,
      editText.getLineSpacingMultiplier(), editText.getLineSpacingExtra(),
      editText.getIncludeFontPadding(), editText.getEllipsize(), width);
  }
}
