/*
 * Holds one block's index, weak checksum and strong checksum bytes.
 */
package app.rsync.packets;

public class BlockChecksum {
    public int blockIndex;
    public long weakChecksum;
    public byte[] strongChecksum;

    public BlockChecksum() {
        this.blockIndex = 0;
        this.weakChecksum = 0;
        this.strongChecksum = null;
    }

    /**
     * Adds 2^32 to a negative value so a signed 32-bit checksum keeps its unsigned value; for
     * example, -1 becomes 4294967295.
     */
    private static long toUnsigned(long value) {
        while (value < 0) {
            value += 4294967296L;
        }
        return value;
    }

    public BlockChecksum(int blockIndex, int weakChecksum, byte[] strongChecksum) {
        this.blockIndex = blockIndex;
        this.weakChecksum = toUnsigned(weakChecksum);
        this.strongChecksum = strongChecksum;
    }
}
