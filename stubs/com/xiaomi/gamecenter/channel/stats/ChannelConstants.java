// Stand-in for the game-centre channel tool's constants: the marker that ends a channel comment.
package com.xiaomi.gamecenter.channel.stats;

public final class ChannelConstants {
    public static final byte[] MAGIC = {'C', 'H', 'N', 'L', 'M', 'A', 'R', 'K'};
}
