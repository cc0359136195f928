/*
 * Layout styles a container can ask for, from large down to banner.
 */
package com.milavex.adsdk;

public enum WANAADModel {
    AD_MODEL_LARGE, AD_MODEL_BIG, AD_MODEL_LIGHT_BIG, AD_MODEL_LIGHT_MIDDLE, AD_MODEL_MIDDLE, AD_MODEL_BANNER;
}
