// Stand-in for Blaze3D's CursorType: a named mouse cursor shape.
package com.mojang.blaze3d.platform.cursor;

public record CursorType(String name) {
}
