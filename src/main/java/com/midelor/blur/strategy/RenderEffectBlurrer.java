/*
 * Empty implementation of the blur strategy interface, adding no fields or methods.
 */
package com.midelor.blur.strategy;

public class RenderEffectBlurrer implements IBlurrer {

}
