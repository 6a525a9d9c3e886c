// Stand-in for Mojang's authlib profile.
package com.mojang.authlib

import java.util.UUID

data class GameProfile(val id: UUID, val name: String)
