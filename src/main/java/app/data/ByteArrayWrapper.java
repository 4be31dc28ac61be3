package app.data;

import resource.DataResource;
import util.Preconditions;

/**
 * A {@link DataResource} implementation that wraps a byte array.
 */

public class ByteArrayWrapper implements DataResource<byte[]> {
	private final byte[] bytes;

	public ByteArrayWrapper(byte[] bytes) {
		// Null is rejected here, so get() and length() never see a null array.
		this.bytes = Preconditions.checkNotNull(bytes);
	}

	@Override
	public byte[] get() {
		// The wrapped array itself is returned, so writes to it change this resource.
		return bytes;
	}

	@Override
	public int length() {
		return bytes.length;
	}

	@Override
	public void recycle() {
		// Do nothing.
	}

	@Override
	public Class<byte[]> getDataClass() {
		return byte[].class;
	}
}
