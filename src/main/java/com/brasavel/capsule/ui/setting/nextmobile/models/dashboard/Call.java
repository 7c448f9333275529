package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

/**
 * A call entry of the dashboard; nothing reads its fields.
 */
public class Call {
}
