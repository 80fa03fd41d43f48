// Stand-in for Minecraft's PoseStack: the stand-in renderer draws untransformed.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
