package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

/**
 * The remaining SMS group of the dashboard; nothing reads its fields.
 */
public class Sms {
}
