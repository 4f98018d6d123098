package com.brabelor.library.modules.player.ui;

/**
 * MVP Presenter 基类
 */
public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}
