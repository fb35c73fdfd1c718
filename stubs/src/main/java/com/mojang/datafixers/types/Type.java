// Stand-in for Mojang's library (see README), not its code.
package com.mojang.datafixers.types;

public interface Type<A> {
}
