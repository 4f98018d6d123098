package com.brabelor.library.modules.player.ui;

/**
 * MVP View 基类
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
