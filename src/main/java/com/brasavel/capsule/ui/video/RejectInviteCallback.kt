/*
 * Callback passed to the cancel request, adding nothing to BaseApi.Callback.
 */
package com.brasavel.capsule.ui.video

import com.brasavel.capsule.http.BaseApi

internal class RejectInviteCallback : BaseApi.Callback
