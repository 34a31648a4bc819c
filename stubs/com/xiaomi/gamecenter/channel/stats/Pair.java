// Stand-in for the game-centre channel tool's pair: a value with its file offset (or any two values).
package com.xiaomi.gamecenter.channel.stats;

public class Pair {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
