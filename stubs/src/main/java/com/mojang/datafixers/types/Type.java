// Stand-in for Mojang's library (see README): only what the mod and the host use, not the real code.
package com.mojang.datafixers.types;

public interface Type<A> {
}
