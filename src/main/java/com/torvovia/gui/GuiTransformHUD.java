/*
 * HUD overlay that shows the selected blueprint's transform and control hints while it is being
 * placed. onRenderHud reads the selection from BlueprintManager every frame and draws a fixed
 * 210x115 panel in the top-left corner. It draws nothing when there is no player, when field_1842
 * is set, when nothing is selected, when the blueprint is locked, or when field_1755 holds a
 * screen.
 */
package com.torvovia.gui;

import com.torvovia.model.ActiveBlueprint;
import com.torvovia.model.BlueprintManager;
import com.torvovia.util.I18nHelper;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class GuiTransformHUD {
    public void onRenderHud(class_332 guiGraphics, class_9779 deltaTracker) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;

        ActiveBlueprint selected = BlueprintManager.getInstance().getSelectedBlueprint();
        if (selected == null || selected.isLocked() || mc.field_1755 != null) {
            return; // Only draw when free-placing (not locked) and no other menu is open
        }

        int margin = 10;
        int width = 210;
        int height = 115;
        int x = margin;
        int y = margin;

        // Helper overlay group
        guiGraphics.method_25294(x, y, x + width, y + height, 0xC0000000); // Translucent black overlay
        // A 2 px strip over the top of the panel, drawn after the background so it stays visible.
        guiGraphics.method_25294(x, y, x + width, y + 2, 0xFF00FFCC); // Cyan line border top

        // Lines step 14, 12, 12, 14, then 10, 10, 10 and 11, so the last line lands at y=109,
        // inside the panel's bottom edge at 125.
        int textY = y + 6;
        guiGraphics.method_25303(mc.field_1772, "§b§l" + I18nHelper.tr("gui.torvovia.title_transform", "Blueprint Edit Mode"), x + 8, textY, -1);
        textY += 14;
        guiGraphics.method_25303(mc.field_1772, "§7" + I18nHelper.tr("gui.torvovia.model", "Model") + ": §f" + selected.getName(), x + 8, textY, -1);
        textY += 12;
        
        // Coordinates
        guiGraphics.method_25303(mc.field_1772, String.format("§7Pos: §eX:%.1f Y:%.1f Z:%.1f", selected.getPosX(), selected.getPosY(), selected.getPosZ()), x + 8, textY, -1);
        textY += 12;
        
        // Rotations & Scale
        guiGraphics.method_25303(mc.field_1772, String.format("§7Rot: §eX:%.0f° Y:%.0f° Z:%.0f° §7| Scale: §e%.2fx", selected.getRotX(), selected.getRotY(), selected.getRotZ(), selected.getScaleX()), x + 8, textY, -1);
        textY += 14;

        // Key Hotkeys & Controls guide
        guiGraphics.method_25303(mc.field_1772, "§a[Arrows/PgUp/PgDn] §7: " + I18nHelper.tr("gui.torvovia.controls.move", "Move (Shift=Prec, Alt=Fast)"), x + 8, textY, -1);
        textY += 10;
        guiGraphics.method_25303(mc.field_1772, "§a[R / X / Z] §7: " + I18nHelper.tr("gui.torvovia.controls.rotate", "Rotate"), x + 8, textY, -1);
        textY += 10;
        guiGraphics.method_25303(mc.field_1772, "§a[+ / -] §7: " + I18nHelper.tr("gui.torvovia.controls.scale", "Scale"), x + 8, textY, -1);
        textY += 10;
        guiGraphics.method_25303(mc.field_1772, "§a[G] §7Grid Snap | §a[V] §7X-Ray Mode", x + 8, textY, -1);
        textY += 11;
        guiGraphics.method_25303(mc.field_1772, "§e§l[ENTER] §a§l: " + I18nHelper.tr("gui.torvovia.controls.lock", "Lock blueprint in place"), x + 8, textY, -1);
    }
}
