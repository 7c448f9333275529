package com.brasavel.capsule.bean;

public class Position {

    public int x;
    public int y;

    private int buf;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setBuffer(int buf) {
        this.buf = buf;
    }

    /**
     * Coordinates match when each differs by at most this object's buf. buf starts at 0, which
     * means exact equality.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Position) && (Math.abs(x - ((Position) obj).x) <= buf)
                && (Math.abs(y - ((Position) obj).y) <= buf);
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
