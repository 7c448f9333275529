package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

/**
 * A product (package) entry of the dashboard; nothing reads its fields.
 */
public class Product {
}
