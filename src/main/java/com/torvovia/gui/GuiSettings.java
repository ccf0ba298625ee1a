/*
 * Settings screen, opened from the model-select screen, that sets wireframe colour and line width
 * on blueprints held by BlueprintManager and saves after each change. method_25426 lays out a grid
 * of colour presets, a row of width presets and a key-controls button, advancing a shared startY
 * between rows. method_25394 draws the section labels at fixed Y values that must line up with
 * those rows. Done reopens the screen passed to the constructor.
 */
package com.torvovia.gui;

import com.torvovia.model.ActiveBlueprint;
import com.torvovia.model.BlueprintManager;
import com.torvovia.util.I18nHelper;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6599;

public class GuiSettings extends class_437 {
    /**
     * Reopened by the Done button.
     */
    private final class_437 parentScreen;

    public GuiSettings(class_437 parentScreen) {
        super(class_2561.method_43470("Blueprint Settings"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void method_25426() {
        method_37067();
        super.method_25426();

        int centerX = this.field_22789 / 2;
        // The rows land at 55 and 80 for colours, 125 for widths and 165 for key controls. The
        // labels in method_25394 at 40 and 110 sit 15 px above the first colour row and the width
        // row.
        int startY = 55;

        // Color Options
        method_37063(class_4185.method_46430(class_2561.method_43470("§bCyan"), b -> setColor(0.0f, 1.0f, 0.8f, 0.85f))
                .method_46434(centerX - 160, startY, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("§aLime"), b -> setColor(0.2f, 1.0f, 0.2f, 0.85f))
                .method_46434(centerX - 55, startY, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("§cRed"), b -> setColor(1.0f, 0.2f, 0.2f, 0.85f))
                .method_46434(centerX + 50, startY, 100, 20).method_46431());

        startY += 25;
        method_37063(class_4185.method_46430(class_2561.method_43470("§eYellow"), b -> setColor(1.0f, 0.9f, 0.1f, 0.85f))
                .method_46434(centerX - 160, startY, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("§dPurple"), b -> setColor(0.8f, 0.2f, 1.0f, 0.85f))
                .method_46434(centerX - 55, startY, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("§fWhite"), b -> setColor(1.0f, 1.0f, 1.0f, 0.85f))
                .method_46434(centerX + 50, startY, 100, 20).method_46431());

        // Line Thickness Options
        startY += 45;
        // Five 60 px buttons with 5 px gaps fill centerX-160 to centerX+160.
        method_37063(class_4185.method_46430(class_2561.method_43470("1.0 px"), b -> setThickness(1.0f))
                .method_46434(centerX - 160, startY, 60, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("2.0 px"), b -> setThickness(2.0f))
                .method_46434(centerX - 95, startY, 60, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("3.0 px"), b -> setThickness(3.0f))
                .method_46434(centerX - 30, startY, 60, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("5.0 px"), b -> setThickness(5.0f))
                .method_46434(centerX + 35, startY, 60, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("8.0 px"), b -> setThickness(8.0f))
                .method_46434(centerX + 100, startY, 60, 20).method_46431());

        // Open key controls option page
        startY += 40;
        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.torvovia.settings.keybinds", "Key Controls...")), b -> {
            field_22787.method_1507(new class_6599(this, field_22787.field_1690));
        }).method_46434(centerX - 100, startY, 200, 20).method_46431());

        // Done Button
        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.done", "Done")), b -> {
            field_22787.method_1507(parentScreen);
        }).method_46434(centerX - 100, this.field_22790 - 35, 200, 20).method_46431());
    }

    /**
     * The colour goes to the selected blueprint and then to each entry in the active list, and one
     * save covers all the changes. With nothing selected and nothing active, only the save runs.
     */
    private void setColor(float r, float g, float b, float a) {
        // Apply the color to the selected blueprint and to every active blueprint
        ActiveBlueprint selected = BlueprintManager.getInstance().getSelectedBlueprint();
        if (selected != null) {
            selected.setColor(r, g, b, a);
        }
        for (ActiveBlueprint bp : BlueprintManager.getInstance().getActiveBlueprints()) {
            bp.setColor(r, g, b, a);
        }
        BlueprintManager.getInstance().save();
    }

    /**
     * Unlike setColor, only the active list is walked; there is no separate step for the
     * selection.
     */
    private void setThickness(float width) {
        for (ActiveBlueprint bp : BlueprintManager.getInstance().getActiveBlueprints()) {
            bp.setLineWidth(width);
        }
        BlueprintManager.getInstance().save();
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        int centerX = this.field_22789 / 2;

        guiGraphics.method_25300(this.field_22793, "§b§l" + I18nHelper.tr("gui.torvovia.title_settings", "Blueprint Settings"), centerX, 18, -1);

        // Labels
        guiGraphics.method_25303(this.field_22793, "§7" + I18nHelper.tr("gui.torvovia.settings.color", "Wireframe Color") + ":", centerX - 160, 40, -1);
        // Y=110 pairs with the width row at 125 computed in method_25426, so the two must change
        // together.
        guiGraphics.method_25303(this.field_22793, "§7" + I18nHelper.tr("gui.torvovia.settings.thickness", "Line Thickness") + ":", centerX - 160, 110, -1);

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }
}
