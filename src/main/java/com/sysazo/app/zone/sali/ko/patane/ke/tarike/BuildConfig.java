package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
