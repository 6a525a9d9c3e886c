/*
 * Holds two wizard flags for one player, both false at first. PlayerDataManager keeps one of these
 * per UUID, and the test expects either flag to stop the compass and messages at login.
 */
package com.velvino.craft.player;

// One player's progress.
public class PlayerVelvinoData {
    private boolean wizardFirstMet;
    private boolean wizardQuestComplete;

    public boolean isWizardFirstMet() {
        return wizardFirstMet;
    }

    public void setWizardFirstMet(boolean wizardFirstMet) {
        this.wizardFirstMet = wizardFirstMet;
    }

    public boolean isWizardQuestComplete() {
        return wizardQuestComplete;
    }

    public void setWizardQuestComplete(boolean wizardQuestComplete) {
        this.wizardQuestComplete = wizardQuestComplete;
    }
}
