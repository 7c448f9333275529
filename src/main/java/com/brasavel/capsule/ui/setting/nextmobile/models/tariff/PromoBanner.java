/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.tariff;

public class PromoBanner {
}
