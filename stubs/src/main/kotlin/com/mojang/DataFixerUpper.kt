// Stand-in for DataFixerUpper's type, which block entity types name; nothing here reads it.
package com.mojang.datafixers.types

abstract class Type<A>
