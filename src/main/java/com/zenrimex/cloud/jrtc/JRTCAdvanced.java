package com.zenrimex.cloud.jrtc;

/**
 * 高级接口。
 * <p>
 * Advanced engine functions over the media device.
 */
public abstract class JRTCAdvanced {

    /**
     * 渲染镜像类型。
     * <p>
     * Mirror of a rendered video.
     */
    public enum RenderMirrorType {
        MIRROR_NONE,
        MIRROR_HORIZONTAL,
        MIRROR_VERTICAL,
        MIRROR_AUTO,
        MIRROR_FLIP_FROM_LEFT,
        MIRROR_FLIP_FROM_TOP
    }

    abstract void destroy();
}
