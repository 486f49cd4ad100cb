/**
 * Holds one recorded turn: amount, face, slice and elapsed milliseconds. The int constructor
 * narrows by casting, so out-of-range values wrap, such as slice 40000 becoming -25536.
 */
public class Move {
	private byte amount;
	private byte face;
	private short slice;
	private long time;
	
	public Move(byte amount, byte face, short slice, long time) {
		this.amount = amount;
		this.face = face;
		this.slice = slice;
		this.time = time;
	}
	public Move(int amount, int face, int slice, long time) {
		this.amount = (byte)amount;
		this.face = (byte)face;
		this.slice = (short)slice;
		this.time = time;
	}
	public byte getAmount()    { return amount; }
	public byte getFace()      { return face; }
	public short getSlice()    { return slice; }
	public long getTime()      { return time; }
}
