/*
 * Loads all the game images listed as fields in one go, when getInstance is first called, from
 * class-path resources under img relative to this class's package, and then hands out the shared
 * ImageIcon objects through getters. Simple getters return one fixed icon, and the button getters
 * pick a white or black variant depending on hover. The other public getters map a domain enum or
 * team number to an icon through switch statements and pass the work to private per-team or
 * per-board-size helpers. Template previews check Config's debug test-mode flag before they look
 * at the game mode. Enum values or team numbers that no case covers raise the project's Unhandled
 * exceptions.
 */
package presentation;

import core.Config;

import domain.Board;
import domain.Game;
import domain.Piece;
import domain.StatusEffects;

import exceptions.UnhandledBoardTypeException;
import exceptions.UnhandledCharClassException;
import exceptions.UnhandledGameModeException;
import exceptions.UnhandledStatusEffectException;
import exceptions.UnhandledTeamNumberException;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * The constructor is private and empty, so the instance field initializers do all the loading, and
 * they run only inside getInstance.
 */
public class Images {

    /**
     * Stays null until the first getInstance call. Because the constructor is private, this is the
     * only Images object, so every caller gets the same ImageIcon objects back.
     */
    private static Images instance = null;
    /**
     * Synchronized so two threads calling at the same moment cannot both see null and build two
     * instances, which would load every image file twice. The first call carries the whole loading
     * cost, because the field initializers read each file during new Images().
     */
    public static synchronized Images getInstance() {
        if(null == instance) {
            instance = new Images();
        }
        return instance;
    }

    //folders
    private final String
            imgDir = "img",
            btnDir = imgDir + "/btn",
            cursorDir = imgDir + "/cursors",
            gameIconDir = imgDir + "/game-icon",
            menuDir = imgDir + "/mnu",
            portraitDir = imgDir + "/portraits",
            sqDir = imgDir + "/sq",
            sqIconDir = sqDir + "/icons",
            statusDir = imgDir + "/status",
            templateDir = imgDir + "/tpl",
            nmTemplateDir = templateDir +"/nm",
            kmTemplateDir = templateDir +"/km",
            unknownTemplateDir = templateDir+"/unknown";

    //images
    //btn
    private ImageIcon
            imgBtnArrowUpBlack = generateImageIcon(btnDir + "/arr_up_black.png"),
            imgBtnArrowUpWhite = generateImageIcon(btnDir + "/arr_up_white.png"),
            imgBtnArrowDownBlack = generateImageIcon(btnDir + "/arr_down_black.png"),
            imgBtnArrowDownWhite = generateImageIcon(btnDir + "/arr_down_white.png"),
            imgBtnBGMaxBlack = generateImageIcon(btnDir + "/bg_max_black.png"),
            imgBtnBGMaxWhite = generateImageIcon(btnDir + "/bg_max_white.png"),
            imgBtnCogBlack = generateImageIcon(btnDir + "/cog_black.png"),
            imgBtnCogWhite = generateImageIcon(btnDir + "/cog_white.png"),
            imgBtnMaximizeBlack = generateImageIcon(btnDir + "/maximize_black.png"),
            imgBtnMaximizeWhite = generateImageIcon(btnDir + "/maximize_white.png"),
            imgBtnRestoreBlack = generateImageIcon(btnDir + "/restore_black.png"),
            imgBtnRestoreWhite = generateImageIcon(btnDir + "/restore_white.png");

    //cursors
    private ImageIcon
            imgCursorValidMove = generateImageIcon(cursorDir+"/+.png"),
            imgCursorValidTargetAlly = generateImageIcon(cursorDir+"/target_green.png"),
            imgCursorValidTargetEnemy = generateImageIcon(cursorDir+"/target_red.png"),
            imgCursorValidTargetNeutral = generateImageIcon(cursorDir+"/target_neutral.png"),
            imgCursorTargetException = generateImageIcon(cursorDir+"/target_x.png")
                    ;

    //game icon
    private ImageIcon
            imgGameIcon32x32 = generateImageIcon(gameIconDir+"/32x32.png"),
            imgGameIcon48x48 = generateImageIcon(gameIconDir+"/48x48.png");

    //menu
    private ImageIcon
            imgMenuLogo = generateImageIcon(menuDir+"/logo.png");

    //portrait
    private ImageIcon
            imgPortraitBlank = generateImageIcon(portraitDir + "/@BLANK.png"),
            imgPortraitArcher = generateImageIcon(portraitDir + "/A.png"),
            imgPortraitDarkMage = generateImageIcon(portraitDir + "/DM.png"),
            imgPortraitKing = generateImageIcon(portraitDir + "/KING.png"),
            imgPortraitKnight = generateImageIcon(portraitDir + "/Kn.png"),
            imgPortraitMage = generateImageIcon(portraitDir + "/M.png"),
            imgPortraitWarrior = generateImageIcon(portraitDir + "/W.png");

    //square
    private ImageIcon
            imgSqDefend = generateImageIcon(sqDir+"/defend.png"),
            imgSqArrowUp = generateImageIcon(sqDir+"/arr_up.png"),
            imgSqArrowDown = generateImageIcon(sqDir+"/arr_down.png")
            ;

    //sq icons
    private ImageIcon
            imgSqIconBlank = generateImageIcon(sqIconDir + "/@BLANK.png"),
            imgSqIconRedArcher = generateImageIcon(sqIconDir+"/red_A.png"),
            imgSqIconRedDarkMage = generateImageIcon(sqIconDir+"/red_DM.png"),
            imgSqIconRedKing = generateImageIcon(sqIconDir+"/red_KING.png"),
            imgSqIconRedKnight = generateImageIcon(sqIconDir+"/red_Kn.png"),
            imgSqIconRedMage = generateImageIcon(sqIconDir+"/red_M.png"),
            imgSqIconRedWarrior = generateImageIcon(sqIconDir+"/red_W.png"),
            imgSqIconBlueArcher = generateImageIcon(sqIconDir+"/blue_A.png"),
            imgSqIconBlueDarkMage = generateImageIcon(sqIconDir+"/blue_DM.png"),
            imgSqIconBlueKing = generateImageIcon(sqIconDir+"/blue_KING.png"),
            imgSqIconBlueKnight = generateImageIcon(sqIconDir+"/blue_Kn.png"),
            imgSqIconBlueMage = generateImageIcon(sqIconDir+"/blue_M.png"),
            imgSqIconBlueWarrior = generateImageIcon(sqIconDir+"/blue_W.png"),
            imgSqIconGreen = generateImageIcon(sqIconDir + "/@green.png")
            ;

    //status
    private ImageIcon
            imgStatusBlank = generateImageIcon(statusDir + "/noicon.png"),
            imgStatusNone = generateImageIcon(statusDir + "/nostatuseffect.png"),
            imgStatusAntiMagic = generateImageIcon(statusDir + "/antimagic.png"),
            imgStatusConfused = generateImageIcon(statusDir + "/confused.png"),
            imgStatusDoubleDmg = generateImageIcon(statusDir + "/doubledmg.png"),
            imgStatusFocusEnergy = generateImageIcon(statusDir + "/focusenergy.png"),
            imgStatusPoison = generateImageIcon(statusDir + "/poison.png"),
            imgStatusProtect = generateImageIcon(statusDir + "/protect.png")
            ;

    //templates
    private ImageIcon
            imgTemplateSmallNM = generateImageIcon(nmTemplateDir+"/10v10o5x5.png"),
            imgTemplateMediumNM = generateImageIcon(nmTemplateDir+"/10v10o6x6.png"),
            imgTemplateLargeNM = generateImageIcon(nmTemplateDir+"/10v10o7x7.png"),
            imgTemplateSmallKM = generateImageIcon(kmTemplateDir+"/10v10o5x5.png"),
            imgTemplateMediumKM = generateImageIcon(kmTemplateDir+"/10v10o6x6.png"),
            imgTemplateLargeKM = generateImageIcon(kmTemplateDir+"/10v10o7x7.png"),
            imgTemplateSmallUnknown = generateImageIcon(unknownTemplateDir+"/5x5.png"),
            imgTemplateMediumUnknown = generateImageIcon(unknownTemplateDir+"/6x6.png"),
            imgTemplateLargeUnknown = generateImageIcon(unknownTemplateDir+"/7x7.png")
            ;

    //public methods (get)
    public ImageIcon getBtnArrowUp(boolean isMouseOver){
        // A hovered button gets the white variant and any other state gets black. The same rule
        // holds in each button getter below.
        return (isMouseOver)
                ? imgBtnArrowUpWhite
                : imgBtnArrowUpBlack;
    }
    public ImageIcon getBtnArrowDown(boolean isMouseOver){
        return (isMouseOver)
                ? imgBtnArrowDownWhite
                : imgBtnArrowDownBlack;
    }
    public ImageIcon getBtnBGMax(boolean isMouseOver){
        return (isMouseOver)
                ? imgBtnBGMaxWhite
                : imgBtnBGMaxBlack;
    }
    public ImageIcon getBtnCog(boolean isMouseOver){
        return (isMouseOver)
                ? imgBtnCogWhite
                : imgBtnCogBlack;
    }
    public ImageIcon getBtnMaximize(boolean isMouseOver){
        return (isMouseOver)
                ? imgBtnMaximizeWhite
                : imgBtnMaximizeBlack;
    }
    public ImageIcon getBtnRestore(boolean isMouseOver){
        return (isMouseOver)
                ? imgBtnRestoreWhite
                : imgBtnRestoreBlack;
    }
    public ImageIcon getCursorValidMove (){
        return imgCursorValidMove;
    }
    public ImageIcon getCursorValidTargetAlly (){
        return imgCursorValidTargetAlly;
    }
    public ImageIcon getCursorValidTargetEnemy (){
        return imgCursorValidTargetEnemy;
    }
    public ImageIcon getCursorValidTargetNeutral (){
        return imgCursorValidTargetNeutral;
    }
    public ImageIcon getCursorTargetException (){
        return imgCursorTargetException;
    }
    public ImageIcon getMenuLogo(){
        return imgMenuLogo;
    }
    public ImageIcon getPortraitBlank (){
        return imgPortraitBlank;
    }
    /**
     * Maps each of the six character classes to its portrait, so Knight returns the Kn.png icon.
     * The default branch is reached only if CharClass has a constant not listed here. A null
     * argument fails with a NullPointerException in the switch itself, before any case is tested,
     * and the same holds for every enum switch in this class.
     */
    public ImageIcon getPortrait (Piece.CharClass charClass) throws UnhandledCharClassException {
        switch(charClass){
            case Archer:
                return imgPortraitArcher;
            case DarkMage:
                return imgPortraitDarkMage;
            case Mage:
                return imgPortraitMage;
            case Knight:
                return imgPortraitKnight;
            case Warrior:
                return imgPortraitWarrior;
            case King:
                return imgPortraitKing;
            default:
                throw new UnhandledCharClassException("Images::getPortrait charClass="+charClass.toString()+" unhandled.");
        }
    }
    public ImageIcon getSqDefend (){
        return imgSqDefend;
    }
    public ImageIcon getSqArrowUp(){
        return imgSqArrowUp;
    }
    public ImageIcon getSqArrowDown(){
        return imgSqArrowDown;
    }
    public ImageIcon getSqIconBlank (){
        return imgSqIconBlank;
    }
    /**
     * The team number picks the colour set, 1 for red and 2 for blue, and then the class picks the
     * icon, so (Knight, 2) returns blue_Kn.png. Any other number, such as 0 or 3, throws
     * UnhandledTeamNumberException before the class is looked at, so a bad team is reported even
     * when the class is valid.
     */
    public ImageIcon getSqIconPiece (Piece.CharClass charClass, int teamNumber) throws UnhandledTeamNumberException, UnhandledCharClassException {
        switch(teamNumber){
            case 1:
                return getSqIconPieceRed(charClass);
            case 2:
                return getSqIconPieceBlue(charClass);
            default:
                throw new UnhandledTeamNumberException("Images::getSqIconPiece teamNumber="+teamNumber+" unhandled.");
        }
    }
    public ImageIcon getSqIconValidMove (){
        return imgSqIconGreen;
    }
    /**
     * Returns noicon.png, which is a different file from the nostatuseffect.png icon that
     * getStatusEffectNone and getStatusEffectIcon(None) return.
     */
    public ImageIcon getStatusEffectBlank (){
        return imgStatusBlank;
    }
    public ImageIcon getStatusEffectNone (){
        return imgStatusNone;
    }
    /**
     * Maps each of the seven listed effects to its own file, for example Poison to poison.png.
     * None returns the same object as getStatusEffectNone, not the blank icon.
     */
    public ImageIcon getStatusEffectIcon (StatusEffects.StatusEffect statusEffect) throws UnhandledStatusEffectException {
        switch(statusEffect){
            case None:
                return imgStatusNone;
            case DoubleDmg:
                return imgStatusDoubleDmg;
            case FocusEnergy:
                return imgStatusFocusEnergy;
            case Protect:
                return imgStatusProtect;
            case AntiMagic:
                return imgStatusAntiMagic;
            case Confused:
                return imgStatusConfused;
            case Poison:
                return imgStatusPoison;
            default:
                throw new UnhandledStatusEffectException ("Images::getStatusEffectIcon statusEffect="+statusEffect.toString()+" is unhandled.");
        }

    }
    /**
     * The board size picks the helper and the helper picks by game mode, so (KingMode, Medium)
     * resolves to km/10v10o6x6.png. Both checked exceptions are declared because this switch
     * throws UnhandledBoardTypeException while the mode switch inside each helper throws
     * UnhandledGameModeException.
     */
    public ImageIcon getTemplatePreview(Game.Mode gameMode, Board.Type boardType) throws UnhandledBoardTypeException, UnhandledGameModeException {
        switch(boardType){
            case Small:
                return getTemplatePreviewSmall(gameMode);
            case Medium:
                return getTemplatePreviewMedium(gameMode);
            case Large:
                return getTemplatePreviewLarge(gameMode);
            default:
                throw new UnhandledBoardTypeException("Images::getTemplatePreview boardType="+boardType.toString()+" is unhandled.");
        }
    }
    /**
     * Builds a new list on every call, 32x32 first and then 48x48, holding the AWT Image behind
     * each cached icon. Callers can add to or reorder the list without affecting the next call.
     */
    public ArrayList<Image> getWindowIconImages (){
        ArrayList<Image> windowIconImages = new ArrayList<>();
        windowIconImages.add(imgGameIcon32x32.getImage());
        windowIconImages.add(imgGameIcon48x48.getImage());
        return windowIconImages;
    }
    
    //private methods
    private ImageIcon generateImageIcon (String path){
        // A path without a leading slash is resolved by Class.getResource relative to this class's
        // package, so the button files are looked up under presentation/img/btn on the class path.
        // getResource returns null for a name it cannot find, so every file named in the fields
        // must be packaged next to this class.
        return new ImageIcon(getClass().getResource(path));
    }
    /**
     * Covers the same six classes as getPortrait and serves team 1. Each file name pairs the red_
     * prefix with the class code that the portraits use.
     */
    private ImageIcon getSqIconPieceRed (Piece.CharClass charClass) throws UnhandledCharClassException {
        switch(charClass){
            case Archer:
                return imgSqIconRedArcher;
            case DarkMage:
                return imgSqIconRedDarkMage;
            case Mage:
                return imgSqIconRedMage;
            case Knight:
                return imgSqIconRedKnight;
            case Warrior:
                return imgSqIconRedWarrior;
            case King:
                return imgSqIconRedKing;
            default:
                throw new UnhandledCharClassException("Images::getSqIconPieceRed charClass="+charClass.toString()+" unhandled.");
        }
    }
    /**
     * Mirrors getSqIconPieceRed for team 2 with blue_ files. When a character class is added, both
     * switches need a new case, or that class falls through to the exception for one team only.
     */
    private ImageIcon getSqIconPieceBlue (Piece.CharClass charClass) throws UnhandledCharClassException {
        switch(charClass){
            case Archer:
                return imgSqIconBlueArcher;
            case DarkMage:
                return imgSqIconBlueDarkMage;
            case Mage:
                return imgSqIconBlueMage;
            case Knight:
                return imgSqIconBlueKnight;
            case Warrior:
                return imgSqIconBlueWarrior;
            case King:
                return imgSqIconBlueKing;
            default:
                throw new UnhandledCharClassException("Images::getSqIconPieceBlue charClass="+charClass.toString()+" unhandled.");
        }
    }
    /**
     * When Config reports the debug game test mode, the unknown 5x5 preview is returned for any
     * mode. Because this check comes before the switch, even an unhandled or null mode does not
     * throw in that state.
     */
    private ImageIcon getTemplatePreviewSmall(Game.Mode gameMode) throws UnhandledGameModeException {
        // This flag is read on every call and never cached, so a change in Config shows up in the
        // next preview request.
        if(Config.isDebugModeGameTestMode()){
            return imgTemplateSmallUnknown;
        }
        // Outside test mode, NormalMode uses the nm folder and KingMode uses the km folder, both
        // with the 5x5 file name.
        switch(gameMode){
            case NormalMode:
                return imgTemplateSmallNM;
            case KingMode:
                return imgTemplateSmallKM;
            default:
                throw new UnhandledGameModeException("Images::getTemplatePreviewSmall gameMode="+gameMode.toString()+" is unhandled.");
        }
    }
    /**
     * Same rule as the small helper, for the 6x6 files: test mode returns unknown/6x6.png,
     * otherwise the mode picks the nm or km version.
     */
    private ImageIcon getTemplatePreviewMedium(Game.Mode gameMode) throws UnhandledGameModeException {
        if(Config.isDebugModeGameTestMode()){
            return imgTemplateMediumUnknown;
        }
        switch(gameMode){
            case NormalMode:
                return imgTemplateMediumNM;
            case KingMode:
                return imgTemplateMediumKM;
            default:
                throw new UnhandledGameModeException("Images::getTemplatePreviewMedium gameMode="+gameMode.toString()+" is unhandled.");
        }
    }
    /**
     * Same rule again, for the 7x7 files: test mode returns unknown/7x7.png, otherwise NormalMode
     * or KingMode picks its version and any other mode throws.
     */
    private ImageIcon getTemplatePreviewLarge(Game.Mode gameMode) throws UnhandledGameModeException {
        if(Config.isDebugModeGameTestMode()){
            return imgTemplateLargeUnknown;
        }
        switch(gameMode){
            case NormalMode:
                return imgTemplateLargeNM;
            case KingMode:
                return imgTemplateLargeKM;
            default:
                throw new UnhandledGameModeException("Images::getTemplatePreviewLarge gameMode="+gameMode.toString()+" is unhandled.");
        }
    }

    //constructor
    private Images() {
    }

}
