package com.midelor.autotest;

public final class BuildConfig {
}
