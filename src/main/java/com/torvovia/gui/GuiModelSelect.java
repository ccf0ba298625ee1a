/*
 * Screen for picking an .obj file from the blueprint folder, spawning it, and managing blueprints
 * already active in the world, all through the BlueprintManager singleton. method_25426 re-reads
 * the file list and rebuilds every button. The per-blueprint buttons are added only when a
 * blueprint is selected, and their handlers change it, save, then call method_25426 again so the
 * labels show the new state. method_25402 maps clicks to rows of the file list and the active
 * list, using the same row geometry that method_25394 draws, and then passes the click on. Errors
 * and confirmations go into statusMessage, which the draw pass shows above the bottom buttons.
 */
package com.torvovia.gui;

import com.torvovia.model.ActiveBlueprint;
import com.torvovia.model.BlueprintManager;
import com.torvovia.util.I18nHelper;
import com.torvovia.util.OpenFolderHelper;

import java.io.File;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class GuiModelSelect extends class_437 {
    /**
     * Re-read on every method_25426 call, so files added to the folder appear when the screen
     * rebuilds.
     */
    private List<File> availableFiles;
    /**
     * Row index into availableFiles; -1 means no file is picked, which loadSelectedModel turns
     * into a prompt message.
     */
    private int selectedFileIndex = -1;
    /**
     * Shown centred at height-47; the empty string hides it. The leading § code sets the text
     * colour.
     */
    private String statusMessage = "";

    public GuiModelSelect() {
        super(class_2561.method_43470("3D Model Blueprint Manager"));
    }

    @Override
    protected void method_25426() {
        // method_37067 runs first on every call, because the button handlers below call
        // method_25426 again to refresh their labels.
        method_37067();
        super.method_25426();

        availableFiles = BlueprintManager.getInstance().getAvailableModelFiles();

        // The top row spans centerX-160 to centerX+160, the same 320 px width as the lists drawn
        // below it.
        int centerX = this.field_22789 / 2;
        
        // Load, To Player & Open Folder buttons
        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.torvovia.btn.load_model", "Load .obj")), b -> loadSelectedModel())
                .method_46434(centerX - 160, 32, 85, 20).method_46431());
        
        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.torvovia.btn.center_player", "To Player")), b -> centerToPlayer())
                .method_46434(centerX - 70, 32, 90, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.torvovia.btn.open_folder", "Folder")), b -> {
            OpenFolderHelper.openFolder(BlueprintManager.getInstance().getBlueprintDir());
        }).method_46434(centerX + 25, 32, 80, 20).method_46431());

        // Settings gear icon button
        method_37063(class_4185.method_46430(class_2561.method_43470("⚙"), b -> {
            // Passes this screen as the parent, which GuiSettings reopens when its Done is
            // pressed.
            field_22787.method_1507(new GuiSettings(this));
        }).method_46434(centerX + 110, 32, 50, 20).method_46431());

        // Active sub-actions for currently selected blueprint
        ActiveBlueprint selected = BlueprintManager.getInstance().getSelectedBlueprint();
        // The action row sits 65 px above the bottom edge, and the active-list hit test in
        // method_25402 stops at this line.
        int activeY = field_22790 - 65;
        if (selected != null) {
            // Lock/Unlock
            method_37063(class_4185.method_46430(class_2561.method_43470(selected.isLocked() ? I18nHelper.tr("gui.torvovia.btn.unlock", "Unlock") : I18nHelper.tr("gui.torvovia.btn.lock", "Lock")), b -> {
                // Flips one flag, saves, and rebuilds so the button text switches to the opposite
                // action.
                selected.setLocked(!selected.isLocked());
                BlueprintManager.getInstance().save();
                this.method_25426(); // Refresh
            }).method_46434(centerX - 160, activeY, 75, 20).method_46431());

            // Show/Hide
            method_37063(class_4185.method_46430(class_2561.method_43470(selected.isVisible() ? I18nHelper.tr("gui.torvovia.btn.hide", "Hide") : I18nHelper.tr("gui.torvovia.btn.show", "Show")), b -> {
                selected.setVisible(!selected.isVisible());
                BlueprintManager.getInstance().save();
                this.method_25426();
            }).method_46434(centerX - 80, activeY, 75, 20).method_46431());

            // Toggle Depth Test / X-Ray
            method_37063(class_4185.method_46430(class_2561.method_43470(selected.isDepthTest() ? "X-Ray: OFF" : "X-Ray: ON"), b -> {
                selected.setDepthTest(!selected.isDepthTest());
                BlueprintManager.getInstance().save();
                this.method_25426();
            }).method_46434(centerX, activeY, 80, 20).method_46431());

            // Remove Instance
            method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.torvovia.btn.delete", "Delete")), b -> {
                // Rebuilding re-reads the selection, so the action row comes back only if the
                // manager still reports a selected blueprint.
                BlueprintManager.getInstance().removeBlueprint(selected);
                this.method_25426();
            }).method_46434(centerX + 85, activeY, 75, 20).method_46431());
        }

        // Clear / Done
        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.torvovia.btn.clear_all", "Clear All")), b -> {
            BlueprintManager.getInstance().clearAll();
            this.method_25426();
        }).method_46434(centerX - 160, field_22790 - 35, 100, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470(I18nHelper.tr("gui.done", "Done")), b -> {
            // Saves before closing the screen with method_1507(null), as loadSelectedModel also
            // does after a successful load.
            BlueprintManager.getInstance().save();
            field_22787.method_1507(null);
        }).method_46434(centerX + 60, field_22790 - 35, 100, 20).method_46431());
    }

    private void loadSelectedModel() {
        // The bounds check covers the initial -1 and any index left over after the file list was
        // re-read shorter.
        if (selectedFileIndex >= 0 && selectedFileIndex < availableFiles.size()) {
            File file = availableFiles.get(selectedFileIndex);
            try {
                // On success the menu closes; any exception keeps the screen open and shows its
                // message instead.
                BlueprintManager.getInstance().loadAndSpawnBlueprint(file);
                field_22787.method_1507(null); // Close menu
            } catch (Exception e) {
                // A null exception message becomes the text "null" through string concatenation.
                statusMessage = "§cError loading OBJ: " + e.getMessage();
            }
        } else {
            statusMessage = "§c" + I18nHelper.tr("gui.torvovia.select_file_first", "Select an .obj file first!");
        }
    }

    /**
     * Does nothing, and sets no message, when there is no selection or no player.
     */
    private void centerToPlayer() {
        ActiveBlueprint selected = BlueprintManager.getInstance().getSelectedBlueprint();
        class_1657 player = field_22787 != null ? field_22787.field_1724 : null;
        if (selected != null && player != null) {
            class_243 look = player.method_5720();
            // The position is 3 units along the look vector, with method_5751 added to Y. For a
            // player at X=10, Z=20 looking along (1,0,0), the result is X=13, Z=20.
            double posX = player.method_23317() + look.field_1352 * 3.0;
            double posY = player.method_23318() + player.method_5751() + look.field_1351 * 3.0;
            double posZ = player.method_23321() + look.field_1350 * 3.0;
            
            selected.setPosition(posX, posY, posZ);
            BlueprintManager.getInstance().save();
            statusMessage = "§a" + I18nHelper.tr("message.torvovia.centered", "Centered to player!");
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Detect click in file select list area
        int startY = 68;
        int itemHeight = 15;
        int listX = (this.field_22789 / 2) - 160;
        for (int i = 0; i < availableFiles.size(); i++) {
            int itemY = startY + i * itemHeight;
            // Matches the draw clipping. With height 240 the limit is 110, so rows at 68, 83 and
            // 98 accept clicks and 113 stops; the draw pass also shows three rows.
            if (itemY > this.field_22790 - 130) break; // Cap to fit rows
            // The upper bound is exclusive, so two adjacent rows never both match the same click.
            if (mouseX >= listX && mouseX <= listX + 320 && mouseY >= itemY && mouseY < itemY + itemHeight) {
                selectedFileIndex = i;
                break;
            }
        }

        // Detect click in Active Blueprints list area to change current selection focus
        List<ActiveBlueprint> active = BlueprintManager.getInstance().getActiveBlueprints();
        // Rows start and step 13 px like the drawn active list, and end at the action row at
        // height-65, so a click on an action button never changes the selection first.
        int activeListY = this.field_22790 - 98;
        for (int i = 0; i < active.size(); i++) {
            int itemY = activeListY + i * 13;
            if (mouseX >= listX && mouseX <= listX + 320 && mouseY >= itemY && mouseY < itemY + 13 && mouseY < this.field_22790 - 65) {
                BlueprintManager.getInstance().setSelectedBlueprint(active.get(i));
                this.method_25426(); // Rebuild UI to show new active actions
                break;
            }
        }
        
        // Row hits do not consume the click; it still reaches the buttons.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        int centerX = this.field_22789 / 2;

        // Header Title
        guiGraphics.method_25300(this.field_22793, "§b§l" + I18nHelper.tr("gui.torvovia.title", "3D Model Blueprint Manager"), centerX, 14, -1);

        // File Manager Section Background
        int listX = centerX - 160;
        int listY = 62;
        int listWidth = 320;
        // The box grows with the screen. At height 240 it spans Y 62 to 122.
        int listHeight = this.field_22790 - 180;
        
        // A grey rectangle 1 px larger is filled first and the dark inner rectangle is drawn over
        // it, which leaves a 1 px border.
        guiGraphics.method_25294(listX - 1, listY - 1, listX + listWidth + 1, listY + listHeight + 1, 0xFF555555);
        guiGraphics.method_25294(listX, listY, listX + listWidth, listY + listHeight, 0xFF101010);

        guiGraphics.method_25303(this.field_22793, "§7" + I18nHelper.tr("gui.torvovia.available_files", "Available .obj files in blueprints folder:"), listX, listY - 10, -1);

        if (!availableFiles.isEmpty()) {
            for (int i = 0; i < availableFiles.size(); i++) {
                int itemY = listY + 5 + i * 15;
                // A row stops once its 13 px would pass the box bottom. With the bottom at 122,
                // rows at 67, 82 and 97 fit and 112 does not.
                if (itemY + 13 > listY + listHeight) break; // clip overflow

                boolean isSelected = (i == selectedFileIndex);
                if (isSelected) {
                    // The highlight colour has partial alpha and is filled before the name, so the
                    // text stays on top of it.
                    guiGraphics.method_25294(listX + 2, itemY - 2, listX + listWidth - 2, itemY + 11, 0x6000FFCC);
                }

                File f = availableFiles.get(i);
                guiGraphics.method_25303(this.field_22793, (isSelected ? "§b> " : "  ") + f.getName(), listX + 5, itemY, -1);
            }
        } else {
            guiGraphics.method_25303(this.field_22793, "§o" + I18nHelper.tr("gui.torvovia.no_files_found", "No .obj files found!"), listX + 10, listY + 10, 0x808080);
        }

        // Active Instances Section
        List<ActiveBlueprint> active = BlueprintManager.getInstance().getActiveBlueprints();
        ActiveBlueprint currentSelected = BlueprintManager.getInstance().getSelectedBlueprint();
        
        // Rows start 12 px below this title at a 13 px pitch, which gives the same height-98 start
        // that method_25402 uses for hit testing.
        int activeTitleY = this.field_22790 - 110;
        guiGraphics.method_25303(this.field_22793, "§7" + I18nHelper.tr("gui.torvovia.active_blueprints", "Active Blueprints in World:") + " (" + active.size() + ")", listX, activeTitleY, -1);

        for (int i = 0; i < active.size(); i++) {
            ActiveBlueprint bp = active.get(i);
            int itemY = activeTitleY + 12 + i * 13;
            // At height 240, rows fall at 142, 155 and 168; the next row, 181, exceeds 170 and
            // stops the loop.
            if (itemY > this.field_22790 - 70) break;

            // Compares references, so only the exact selected instance is marked.
            boolean isCurrent = (bp == currentSelected);
            String status = bp.isLocked() ? "§a[Locked]" : "§e[Editing]";
            String text = (isCurrent ? "§b> " : "  ") + bp.getName() + " " + status;
            guiGraphics.method_25303(this.field_22793, text, listX + 5, itemY, -1);
        }

        if (!statusMessage.isEmpty()) {
            // Drawn between the action row at height-65 and the bottom buttons at height-35.
            guiGraphics.method_25300(this.field_22793, statusMessage, centerX, this.field_22790 - 47, -1);
        }

        // Called last, so the widgets draw over the background and the lists.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false; // Prevent pausing game
    }
}
