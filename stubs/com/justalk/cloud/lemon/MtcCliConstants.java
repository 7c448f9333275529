// Stand-in for the JusTalk client engine's com.justalk.cloud.lemon.MtcCliConstants (not served by any
// registry): the constants interface of the client part; the carried jrtc code names none of them.
package com.justalk.cloud.lemon;

public interface MtcCliConstants {
}
