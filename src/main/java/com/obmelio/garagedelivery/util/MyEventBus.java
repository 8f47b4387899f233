/*
 * Pairs an integer tag with an optional Bundle in one EventBus message.
 */
package com.obmelio.garagedelivery.util;

import android.os.Bundle;

/**
 * EventBus 消息，tag 见 Config（100001 ~ 100005）
 */
public class MyEventBus {

    public int tag;
    public Bundle bundle;

    public MyEventBus(int tag) {
        this.tag = tag;
    }
}
