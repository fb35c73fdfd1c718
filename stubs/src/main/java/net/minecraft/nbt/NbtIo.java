// Stand-in for Minecraft 1.21.1 (see README), not its code.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
	public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
		// Missing parent folders are made here; the game's write does not create them.
		Files.createDirectories(path.getParent());
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(path)))) {
			out.writeByte(10);
			out.writeUTF("");
			tag.write(out);
		}
	}

	public static CompoundTag readCompressed(Path path) throws IOException {
		try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(path)))) {
			byte type = in.readByte();
			in.readUTF();
			if (Tag.read(type, in) instanceof CompoundTag tag)
				return tag;
			throw new IOException("Root tag must be a compound tag");
		}
	}
}
