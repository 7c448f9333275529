// Stand-in for the JusTalk client engine's com.justalk.cloud.lemon.MtcUeConstants (not served by any
// registry): the constants interface of the user-entity part; the carried jrtc code names none of them.
package com.justalk.cloud.lemon;

public interface MtcUeConstants {
}
