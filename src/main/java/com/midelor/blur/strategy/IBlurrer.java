package com.midelor.blur.strategy;

/**
 * Strategy for producing a blurred bitmap.
 */
public interface IBlurrer {

}
