/*
 * Puts an explanatory dialog in front of runtime permission requests. showMarketMustTooltipDialog
 * is the core. On API 23 and above, when the requested permissions are not all held, it shows a
 * tooltip dialog with Refuse and Allow, and Allow forwards to the given click listener. Otherwise
 * it calls the listener at once with a null view. The storage, scan, contact and audio wrappers
 * put an AndPermission runtime request inside that listener: on grant they call the caller's
 * listener, and on denial they offer a jump to the app settings screen. The save-image, face and
 * location wrappers pass the caller's listener straight through, so the caller must request the
 * permissions itself.
 */
package com.brabelor.library.utils.helper;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.TooltipDialog;

/**
 * description ： 权限申请管理类
 */
public class YssPermissionHelper {
    /**
     * 处理为 6.0以下 过滤的弹框
     *
     * @param t          内容
     * @param title      标题
     * @param l          点击 “允许”按钮 请求权限
     * @param permission 权限
     */
    public static void showMarketMustTooltipDialog(Context context, String t, String title, View.OnClickListener l, String... permission) {
        // Below API 23 permissions are granted at install time, so no dialog is needed. For
        // example, on API 22, or when every listed permission is already held, l runs immediately
        // with a null view.
        if (Build.VERSION.SDK_INT >= 23 && !AndPermission.hasPermissions(context, permission)) {
            TooltipDialog dialog = new TooltipDialog(context);
            dialog.show();
            dialog.setTooltipView(t);
            dialog.setTitleView(title);
            // The Refuse handler is empty, so on that choice the caller's listener never runs.
            dialog.setCancelTextClick("拒绝", v -> {

            });
            // Passes the clicked view on, so l gets a non-null view here but null on the direct
            // path below.
            dialog.setOKTextClick("允许", v -> {
                if (l != null) {
                    l.onClick(v);
                }
            });
        } else {
            if (l != null) {
                l.onClick(null);
            }
        }
    }


    /**
     * 保存图片
     *
     * @param l              默认点击
     */
    public static void showSaveImageMarketDialog(Context context, View.OnClickListener l, String... permission) {
        // The caller's listener is attached directly to Allow, so no permission request is made
        // here.
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_image_title),
                BaseApplication.getInstance().getString(R.string.str_permission_image_msg), l, permission);
    }

    /**
     * 读写
     */
    public static void showStorageMarketDialog(Context context, View.OnClickListener l) {
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_storage_title),
                BaseApplication.getInstance().getString(R.string.str_permission_storage_msg), v -> {
                    // The same two-entry list is built for the request and for the pre-check, and
                    // the two must stay equal. On API 30 (R) and above both entries are
                    // READ_EXTERNAL_STORAGE; below that it is read plus write.
                    AndPermission.with(context)
                            .runtime()
                            .permission("android.permission.READ_EXTERNAL_STORAGE", Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted(permissions -> {
                                if (l != null) {
                                    // Forwards the Allow view, which is null when the tooltip was
                                    // skipped.
                                    l.onClick(v);
                                }
                            })
                            .onDenied(permissions -> {
                                // On denial it offers a settings shortcut rather than asking
                                // again, since a second runtime request may not show a system
                                // prompt.
                                DialogHelper.getInstance()
                                        .showConfirmDialog(context, "提示", "无法获取相册，请检查是否已经打开读写权限。", "去设置", "取消", context.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                                            @Override
                                            public void onOKClick() {
                                                // Opens the app's permission settings screen with
                                                // request code 1. Nothing here reacts to the user's
                                                // return.
                                                AndPermission.with(context).runtime().setting().start(1);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                            }).start();
                }, "android.permission.READ_EXTERNAL_STORAGE", Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 扫码 android.permission.CAMERA
     */
    public static void showScanMarketDialog(Context context, View.OnClickListener l) {
        // Same flow as the storage wrapper, but for CAMERA only.
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_scan_title),
                BaseApplication.getInstance().getString(R.string.str_permission_scan_msg), v -> {
                    AndPermission.with(context)
                            .runtime()
                            .permission("android.permission.CAMERA")
                            .onGranted(permissions -> {
                                if (l != null) {
                                    // Unlike the storage wrapper, this always passes null, so
                                    // callers must not depend on the view.
                                    l.onClick(null);
                                }
                            })
                            .onDenied(permissions -> {
                                DialogHelper.getInstance()
                                        .showConfirmDialog(context, "提示", "无法获取摄像头数据，请检查是否已经打开摄像头权限。", "去设置", "取消", context.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                                            @Override
                                            public void onOKClick() {
                                                AndPermission.with(context).runtime().setting().start(1);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                            }).start();
                }, "android.permission.CAMERA");
    }

    /**
     * 读取通讯录
     */
    public static void showContactMarketDialog(Context context, View.OnClickListener l) {
        // Same flow for READ_CONTACTS: the pre-check and the request both use that single
        // permission.
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_contact_title),
                BaseApplication.getInstance().getString(R.string.str_permission_contact_msg), v -> {
                    AndPermission.with(context)
                            .runtime()
                            .permission("android.permission.READ_CONTACTS")
                            .onGranted(permissions -> {
                                if (l != null) {
                                    l.onClick(null);
                                }
                            })
                            .onDenied(permissions -> {
                                DialogHelper.getInstance()
                                        .showConfirmDialog(context, "提示", "无法获取通讯录数据，请检查是否已经打开通讯录权限。", "去设置", "取消", context.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                                            @Override
                                            public void onOKClick() {
                                                AndPermission.with(context).runtime().setting().start(1);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                            }).start();
                }, "android.permission.READ_CONTACTS");
    }

    /**
     * 人脸识别权限
     */
    public static void showFaceMarketDialog(Context context, View.OnClickListener l, String... permission) {
        // The caller chooses the permissions and must request them itself after Allow.
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_face_title),
                BaseApplication.getInstance().getString(R.string.str_permission_face_msg), l, permission);
    }

    /**
     * 位置权限
     */
    public static void showLocationMarketDialog(Context context, View.OnClickListener l, String... permissionS) {
        // Like the face wrapper: only the explanation dialog is shown here, and the request is
        // left to the caller.
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_location_title),
                BaseApplication.getInstance().getString(R.string.str_permission_location_msg), l, permissionS);
    }

    /**
     * 录音权限
     */
    public static void showAudioMarketDialog(Context context, View.OnClickListener l, String... permissionS) {
        // The caller's permissionS array serves both as the pre-check list and as the runtime
        // request, so both stay in step.
        showMarketMustTooltipDialog(context, BaseApplication.getInstance().getString(R.string.str_permission_audio_title),
                BaseApplication.getInstance().getString(R.string.str_permission_audio_msg), v -> {
                    AndPermission.with(context)
                            .runtime()
                            .permission(permissionS)
                            .onGranted(permissions -> {
                                if (l != null) {
                                    l.onClick(null);
                                }
                            })
                            .onDenied(permissions -> {
                                DialogHelper.getInstance()
                                        .showConfirmDialog(context, "提示", "无法获取录音数据，请检查是否已经打开录音权限。", "去设置", "取消", context.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                                            @Override
                                            public void onOKClick() {
                                                AndPermission.with(context).runtime().setting().start(1);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                            }).start();
                }, permissionS);
    }

    /**
     * 权限获取成功的回调，可直接作为 AndPermission 的 Action 使用
     */
    public interface PermissionListener extends com.yanzhenjie.permission.Action<java.util.List<String>> {
        /**
         * Callers implement only this method. The default onAction forwards to it, so an instance
         * can be passed where AndPermission expects an Action.
         */
        void onGranted(java.util.List<String> permissionList);

        @Override
        default void onAction(java.util.List<String> data) {
            onGranted(data);
        }
    }

    /**
     * 提示框点击"允许"后的回调
     */
    public interface IYssPermissionJumpToMarket extends View.OnClickListener {
        /**
         * Lets callers implement allow instead of onClick. The view is null when the tooltip was
         * skipped or a wrapper passes null.
         */
        void allow(View v);

        @Override
        default void onClick(View v) {
            allow(v);
        }
    }
}
