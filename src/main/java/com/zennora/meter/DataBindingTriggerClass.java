package com.zennora.meter;

/**
 * 触发DataBinding的类
 */
public class DataBindingTriggerClass {
}
