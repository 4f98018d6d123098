package com.brabelor.library.rxjava.interfaces;

/**
 * 抽奖(当前没有调用的接口)
 */
public interface RxLuckDrawService {
}
