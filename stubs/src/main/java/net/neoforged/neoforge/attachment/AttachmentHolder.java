// Stand-in for NeoForge 21.1 (see README), not its code.
package net.neoforged.neoforge.attachment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Data attached to an object by type; the type's default is made the first time it is asked for. */
public abstract class AttachmentHolder {
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		AttachmentType<T> attachmentType = type.get();
		return (T) attachments.computeIfAbsent(attachmentType, t -> attachmentType.createDefault());
	}
}
