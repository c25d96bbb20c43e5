package com;

/**
 * Marks the classes of the ad component.
 */
public @interface AdsComponent
{
}
