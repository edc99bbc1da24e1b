/*
 * Loads and releases the game's textures, sounds, fonts and background music through one lazily
 * created singleton, publishing each loaded asset in a static field that scenes read directly.
 * setup must run before any load, because every loader reads the engine and context it stores.
 * Loading game or menu resources also loads the shared textures, sounds and fonts. Textures,
 * sounds and fonts made through the helper methods are also recorded in tracking lists, which the
 * unload methods walk to release them. Background music is a separate MediaPlayer that is started,
 * paused, resumed and released on demand, and clearInstance tears everything down in one call.
 */
package game.iamdevdev.vocab_game;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;

import game.iamdevdev.vocab_english.R;
import game.iamdevdev.vocab_game.Manager.PrefManager;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

/**
 * The static fields below are reassigned on every load. After an unload they still hold their last
 * value unless the unload method sets them to null, which happens only for
 * menuBackgroundTextureRegion, clickSound and the two default fonts.
 */
public class ResourceManager {

    public static Font fontDefault32Bold;
    public static Font fontDefault72Bold;
    public static Font fontGame22Black;
    public static Font fontGame32Black;
    public static Font fontGame22White;
    public static Font fontGame32White;
    public static Font fontGame22Green;
    public static Font fontGame22Red;
    public static Sound clickSound;
    public static Sound soundCorrect;
    public static Sound soundIncorrect;
    public static Sound soundHit1;
    public static Sound soundHit2;
    public static Sound soundHit3;
    public static Sound soundHit4;
    public static Sound soundHit5;
    public static Sound soundExplosion;
    public static Sound soundAttack1;
    public static Sound soundAttack2;
    public static ITextureRegion menuBackgroundTextureRegion;
    public static ITextureRegion gameBackgroundTextureRegion;
    public static ITiledTextureRegion buttonTiledTextureRegion;
    public static ITextureRegion cloudTextureRegion;
    public static ITiledTextureRegion tiledFlappy_bird_menu;
    public static ITextureRegion sunburstTextureRegion;
    public static ITiledTextureRegion tiledBallCircle;
    public static ITiledTextureRegion tiledFlappy_bird;
    public static ITiledTextureRegion tiledSquar_Red;
    public static ITiledTextureRegion tiledSquar_White;
    public static ITiledTextureRegion tiledEnemy1;
    public static ITiledTextureRegion tiledEnemy2;
    public static ITiledTextureRegion tiledEnemy3;
    public static ITiledTextureRegion tiledEnemy4;
    public static ITextureRegion gameBackgroundLoadTextureRegion;
    public static ITiledTextureRegion tiledSamurai;
    public static ITiledTextureRegion tiledSquar_Brown;
    public static ITextureRegion textureArrowBullet;
    public static ITextureRegion textureCloundBlue;
    public static ITextureRegion textureStake;
    public static ITiledTextureRegion tiledArrow;
    public static ITiledTextureRegion tiledEnemy5;
    public static ITiledTextureRegion tiledEnemy6;
    public static ITextureRegion textureBlueButton;
    public static ITiledTextureRegion tiledSquar_Green;
    public static ITiledTextureRegion tiledExplode;
    public static ITiledTextureRegion tiledFlappy_bird_Left;
    public static ITiledTextureRegion tiledSquar_Yellow;

    // Services
    public Context context;
    /**
     * Set by setup. Every loader calls engine.getTextureManager, getSoundManager or
     * getFontManager, so loading before setup throws a NullPointerException.
     */
    public Engine engine;
    public float cameraScaleFactorX;
    public float cameraScaleFactorY;
    public float cameraWidth;
    public float cameraHeight;
    /**
     * Created on the first getInstance call. clearInstance releases resources but keeps this
     * reference, so later calls return the same object.
     */
    private static ResourceManager INSTANCE;
    private Music music;

    // Private Variables
    private String mPreviousAssetBasePath = "";

    public static ResourceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ResourceManager();
        }
        return INSTANCE;
    }

    /**
     * Every region made by createTiledTextureRegion is appended here, including shared ones such
     * as the button and menu bird and ones whose atlas build failed. unloadGameTextures is the
     * only place that empties it.
     */
    ArrayList<ITiledTextureRegion> listTiled = new ArrayList<ITiledTextureRegion>();
    /**
     * Like listTiled, this also receives the shared texture regions from loadSharedTextures, so
     * releasing game textures releases those shared textures too.
     */
    ArrayList<ITextureRegion> listTexture = new ArrayList<ITextureRegion>();
    /**
     * Can contain null entries when createSound fails on a field that was still null. Each load
     * appends new entries instead of replacing old ones.
     */
    ArrayList<Sound> listSound = new ArrayList<Sound>();
    ArrayList<Font> listFont = new ArrayList<Font>();

    private ResourceManager() {
    }

    /**
     * Only stores references. Nothing is loaded until one of the static load methods runs.
     */
    public void setup(Engine engine, Context context, float camerawidth, float cameraheight, float cameraScaleFactorX, float cameraScaleFactorY) {
        this.engine = engine;
        this.context = context;
        this.cameraWidth = camerawidth;
        this.cameraHeight = cameraheight;
        this.cameraScaleFactorX = cameraScaleFactorX;
        this.cameraScaleFactorY = cameraScaleFactorY;
    }

    /**
     * Game textures are loaded before the shared ones. Calling both this and loadMenuResources
     * loads the shared set twice, creating new atlases, sounds and fonts; the fields then point to
     * the newest copies while the lists keep both.
     */
    public static void loadGameResources() {
        getInstance().loadGameTextures();
        getInstance().loadSharedResources();
    }

    public static void loadMenuResources() {
        getInstance().loadMenuTextures();
        getInstance().loadSharedResources();
    }

    /**
     * Because listTexture and listTiled also hold the shared regions, this is what unloads the
     * shared textures as well.
     */
    public static void unloadGameResources() {
        getInstance().unloadGameTextures();
    }

    public static void unloadMenuResources() {
        getInstance().unloadMenuTextures();
    }

    /**
     * Shared textures are tracked in the same lists as game textures, so their hardware release
     * happens through unloadGameResources. Here, sounds and fonts are released.
     */
    public static void unloadSharedResources() {
        getInstance().unloadSharedTextures();
        getInstance().unloadSounds();
        getInstance().unloadFonts();
    }

    /**
     * Textures, then sounds, then fonts. Each step is independent, so a failure inside one does
     * not skip the next.
     */
    private void loadSharedResources() {
        loadSharedTextures();
        loadSounds();
        loadFonts();
    }

    /**
     * Each region gets its own atlas, 10 pixels wider and taller than the given size. Paths are
     * resolved under gfx/game/ until the saved base path is restored at the end.
     */
    private void loadGameTextures() {
        // The factory's asset base path is global static state, so it is saved here and put back
        // at the end. Other loaders then see the path they expect.
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        gameBackgroundTextureRegion = createTextureRegion(11, 490, "background_white.png", gameBackgroundTextureRegion);
        // The tile size comes from the image divided by the grid. If the sheet matches 576x384, a
        // 12x8 grid gives 48x48 frames, 96 in all.
        tiledEnemy1 = createTiledTextureRegion(576, 384, 12, 8, "charactor/enemy1.png", tiledEnemy1);
        tiledEnemy2 = createTiledTextureRegion(576, 384, 12, 8, "charactor/enemy2.png", tiledEnemy2);
        tiledEnemy3 = createTiledTextureRegion(576, 384, 12, 8, "charactor/enemy3test.png", tiledEnemy3);
        tiledEnemy4 = createTiledTextureRegion(576, 384, 12, 8, "charactor/enemy4.png", tiledEnemy4);
        tiledEnemy5 = createTiledTextureRegion(576, 384, 12, 8, "charactor/enemy5.png", tiledEnemy5);
        tiledEnemy6 = createTiledTextureRegion(576, 384, 12, 8, "charactor/enemy6.png", tiledEnemy6);
        // A 2x1 grid on a 576-wide image gives two frames of 288x384.
        tiledFlappy_bird = createTiledTextureRegion(576, 384, 2, 1, "charactor/flappy_bird.png", tiledFlappy_bird);
        tiledFlappy_bird_Left = createTiledTextureRegion(576, 384, 2, 1, "charactor/flappy_bird_left.png", tiledFlappy_bird_Left);
        tiledSamurai = createTiledTextureRegion(576, 384, 12, 8, "charactor/samurai.png", tiledSamurai);
        // For these square animations, 1472 / 4 gives frames 368 pixels wide and 367 tall.
        tiledSquar_Brown = createTiledTextureRegion(1472, 367, 4, 1, "squar_anim_brown.png", tiledSquar_Brown);
        tiledSquar_Green = createTiledTextureRegion(1472, 367, 4, 1, "squar_anim.png", tiledSquar_Green);
        tiledSquar_Red = createTiledTextureRegion(1472, 367, 4, 1, "squar_anim_red.png", tiledSquar_Red);
        tiledSquar_White = createTiledTextureRegion(1472, 367, 4, 1, "squar_anim_white.png", tiledSquar_White);
        tiledSquar_Yellow = createTiledTextureRegion(1472, 367, 4, 1, "squar_anim_yellow.png", tiledSquar_Yellow);
        tiledArrow = createTiledTextureRegion(409, 512, 2, 1, "arrow_1.png", tiledArrow);
        // 955 / 5 gives five explosion frames, each 191 pixels wide.
        tiledExplode = createTiledTextureRegion(955, 184, 5, 1, "explode.png", tiledExplode);

        textureCloundBlue = createTextureRegion(290, 193, "cloundBlue.png", textureCloundBlue);
        textureArrowBullet = createTextureRegion(1182, 148, "Arrow.png", textureArrowBullet);
        textureStake = createTextureRegion(33, 4, "stake40.png", textureStake);
        textureBlueButton = createTextureRegion(512, 372, "button.png", textureBlueButton);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    /**
     * Walks listTexture, then listTiled, unloading each non-null region's texture if it is on the
     * hardware, then clears both lists. The static fields keep pointing at the unloaded regions.
     * The "after" logs print the count taken before clearing.
     */
    private void unloadGameTextures() {
        int size = listTexture.size();
        Log.e("delete", "clear listTexture before : " + size);
        for (int i = 0; i < size; i++) {
            ITextureRegion region = listTexture.get(i);
            if (region != null) {
                // Checking isLoadedToHardware first means a texture that failed to build, or was
                // already unloaded, is skipped rather than unloaded again.
                if (region.getTexture().isLoadedToHardware()) {
                    region.getTexture().unload();
                }
            }
        }
        listTexture.clear();
        Log.e("delete", "clear listTexture after : " + size);
        int size2 = listTiled.size();
        Log.e("delete", "clear listTiled : " + size2);
        for (int i = 0; i < size2; i++) {
            ITiledTextureRegion region = listTiled.get(i);
            if (region != null) {
                if (region.getTexture().isLoadedToHardware()) {
                    region.getTexture().unload();
                } else {
                    Log.e("delete", "isLoadFalse");
                }
            }
        }
        listTiled.clear();
        Log.e("delete", "clear listTiled after : " + size2);
    }

    /**
     * Builds the menu background atlas directly instead of through createTextureRegion, so the
     * region is not added to listTexture. Only unloadMenuTextures releases it.
     */
    private void loadMenuTextures() {
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        BuildableBitmapTextureAtlas menuBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), 11, 490);
        menuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBackgroundTextureAtlas, context,
                "background.png");
        try {
            ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> blackPawnTextureAtlasBuilder = new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
                    0, 1, 4);
            // build packs the source into the atlas and must come before load, which uploads it.
            // If build throws, the error is logged, load is skipped, and the field still holds the
            // region.
            menuBackgroundTextureAtlas.build(blackPawnTextureAtlasBuilder);
            menuBackgroundTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    /**
     * The field is set to null only when its texture was loaded. If it was not, the stale region
     * stays in the field.
     */
    private void unloadMenuTextures() {
        if (menuBackgroundTextureRegion != null) {
            if (menuBackgroundTextureRegion.getTexture().isLoadedToHardware()) {
                menuBackgroundTextureRegion.getTexture().unload();
                menuBackgroundTextureRegion = null;
            }
        }
    }

    /**
     * Paths resolve under gfx/, so "menu/background.png" is the same image loadMenuTextures uses.
     * Its size of 1x480 plus the 10-pixel margin yields the same 11x490 atlas.
     */
    private void loadSharedTextures() {
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        buttonTiledTextureRegion = createTiledTextureRegion(522, 74, 2, 1, "button01.png", buttonTiledTextureRegion);
        cloudTextureRegion = createTextureRegion(266, 138, "cloud.png", cloudTextureRegion);
        tiledFlappy_bird_menu = createTiledTextureRegion(576, 384, 2, 1, "flappy_bird.png", tiledFlappy_bird_menu);
        sunburstTextureRegion = createTextureRegion(1225, 591, "Sunburst-Background.png", sunburstTextureRegion);
        gameBackgroundLoadTextureRegion = createTextureRegion(1, 480, "menu/background.png", gameBackgroundLoadTextureRegion);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }


    /**
     * Creates the tiled region before building, lets the builder place its single source in the
     * new atlas, then uploads it. The region is returned and tracked whether or not the build
     * succeeds.
     */
    private ITiledTextureRegion createTiledTextureRegion(int width, int height, int col, int row, String path, ITiledTextureRegion value) {
        // Example: 576x384 becomes a 586x394 atlas. The extra pixels leave room for the builder's
        // spacing around the one source.
        BuildableBitmapTextureAtlas textureAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), width + 10, height + 10);
        TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, context, path, col, row);
        try {
            ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> atlasBuilder = new BlackPawnTextureAtlasBuilder
                    <IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1);
            textureAtlas.build(atlasBuilder);
            textureAtlas.load();
            Log.e("createTiled", "createTiledTextureRegion path = " + path + " success");
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Log.e("createTiled", "createTiledTextureRegion error = " + e);
        }
        // Added even after a failed build. unloadGameTextures then finds its texture not loaded
        // and logs isLoadFalse instead of unloading it.
        listTiled.add(textureRegion);
        return textureRegion;
    }

    /**
     * Same flow as createTiledTextureRegion for a single-frame image, except build errors go to
     * Debug.e.
     */
    private ITextureRegion createTextureRegion(int width, int height, String path, ITextureRegion value) {
        BuildableBitmapTextureAtlas textureAtlas = new BuildableBitmapTextureAtlas(engine.getTextureManager(), width + 10, height + 10);
        TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, context, path
        );
        try {
            ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> atlasBuilder = new BlackPawnTextureAtlasBuilder
                    <IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1);
            textureAtlas.build(atlasBuilder);
            textureAtlas.load();
        } catch (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
        listTexture.add(textureRegion);
        return textureRegion;
    }

    /**
     * Unloads the region's texture only when the region is non-null and its texture is on the
     * hardware. Any other input does nothing.
     */
    private void unloadTextureRegion(ITextureRegion textureRegion) {
        if (textureRegion != null) {
            if (textureRegion.getTexture().isLoadedToHardware()) {
                textureRegion.getTexture().unload();
            }
        }
    }

    /**
     * Sets the SoundFactory base path to sounds/ and does not restore it. Each of the first three
     * sounds has its own try, so one missing file does not stop the rest from loading.
     */
    private void loadSounds() {
        SoundFactory.setAssetBasePath("sounds/");
        try {
            // The first three sounds are added to listSound too, so every load's copies are
            // released in unloadSounds; clickSound is also released explicitly there.
            clickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "click.mp3");
            listSound.add(clickSound);
        } catch (final IOException e) {
            Log.v("Sounds Load", "Exception:" + e.getMessage());
        }
        try {
            soundCorrect = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "correct.wav");
            listSound.add(soundCorrect);
        } catch (final IOException e) {
            Log.v("Sounds Load", "Exception:" + e.getMessage());
        }
        try {
            soundIncorrect = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "wrong.wav");
            listSound.add(soundIncorrect);
        } catch (final IOException e) {
            Log.v("Sounds Load", "Exception:" + e.getMessage());
        }
        // On a first load where 010.wav is missing, createSound returns the old null value, so
        // soundHit1 stays null and a null entry is appended to listSound.
        soundHit1 = createSound("010.wav", soundHit1);
        soundHit2 = createSound("012.wav", soundHit2);
        soundHit3 = createSound("013.wav", soundHit3);
        soundExplosion = createSound("explosion.wav", soundExplosion);
        soundAttack1 = createSound("attack1.wav", soundAttack1);
        soundAttack2 = createSound("attack2.wav", soundAttack2);
        soundHit4 = createSound("hit2.wav", soundHit4);
        soundHit5 = createSound("hit.wav", soundHit5);
    }

    /**
     * Starts from the field's previous value, so an IOException leaves the caller's field
     * unchanged. That old value, which may be null or an earlier Sound, is still appended to
     * listSound.
     */
    private Sound createSound(String path, Sound value) {
        Sound sound = value;
        try {
            sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, path);
        } catch (final IOException e) {
            Log.v("Sounds Load", "Exception:" + e.getMessage());
        }
        listSound.add(sound);
        return sound;
    }

    /**
     * Removes clickSound from the sound manager first, then walks listSound. Each loaded entry is
     * stopped, removed from the manager and removed from the list.
     */
    private void unloadSounds() {
        if (clickSound != null) {
            if (clickSound.isLoaded()) {
                clickSound.stop();
                engine.getSoundManager().remove(clickSound);
                clickSound = null;
            }
        }
        int size = listSound.size();
        for (int i = 0; i < size; i++) {
            Sound sound = listSound.get(i);
            if (sound != null) {
                if (sound.isLoaded()) {
                    sound.stop();
                    engine.getSoundManager().remove(sound);
                    // Removing shifts the next element into slot i, so size is refreshed and i is
                    // stepped back. Example: with [a, b, c] all loaded, each pass removes the
                    // current head until the list is empty. Null or unloaded entries stay, and the
                    // loop moves past them.
                    listSound.remove(sound);
                    size = listSound.size();
                    i--;
                }
            }
        }
    }

    /**
     * The 32-point default font uses a 256x256 texture and the 72-point one a 512x512 texture.
     * Every font here is loaded at once and added to listFont.
     */
    private void loadFonts() {
        int fontTextureSize = 256;
        Typeface BOLD;
        BOLD = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        // default Font
        fontDefault32Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), fontTextureSize, fontTextureSize, BOLD, 32, true, Color.WHITE_ARGB_PACKED_INT);
        fontDefault32Bold.load();
        listFont.add(fontDefault32Bold);
        fontDefault72Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, BOLD, 72, true, Color.WHITE_ARGB_PACKED_INT);
        fontDefault72Bold.load();
        listFont.add(fontDefault72Bold);
        fontGame32Black = createFont(32, Color.BLACK_ARGB_PACKED_INT);
        fontGame32White = createFont(32, Color.WHITE_ARGB_PACKED_INT);
        fontGame22White = createFont(22, Color.WHITE_ARGB_PACKED_INT);
        fontGame22Black = createFont(22, Color.BLACK_ARGB_PACKED_INT);
        fontGame22Green = createFont(22, Color.GREEN_ARGB_PACKED_INT);
        fontGame22Red = createFont(22, Color.RED_ARGB_PACKED_INT);
    }

    /**
     * Creates a new bold default typeface on each call and a 512x512 antialiased font in the given
     * packed ARGB color. The font is loaded before it is returned and tracked.
     */
    private Font createFont(float size, int color) {
        Font font;
        Typeface BOLD = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, BOLD, size, true, color);
        font.load();
        listFont.add(font);
        return font;
    }

    /**
     * The two default fonts are unloaded and nulled by name. They are also in listFont, so the
     * loop below reaches them again.
     */
    private void unloadFonts() {
        if (fontDefault32Bold != null) {
            fontDefault32Bold.unload();
            fontDefault32Bold = null;
        }
        if (fontDefault72Bold != null) {
            fontDefault72Bold.unload();
            fontDefault72Bold = null;
        }
        int size = listFont.size();
        for (int i = 0; i < size; i++) {
            Font font = listFont.get(i);
            if (font != null) {
                if (font != null) {
                    font.unload();
                    // Same step-back removal as in unloadSounds, but with no loaded check, so
                    // every non-null entry is unloaded and removed. The colored font fields are
                    // not nulled.
                    listFont.remove(font);
                    size = listFont.size();
                    i--;
                }
            }
        }
    }

    /**
     * Background music player. It is null before musicChange and after destroyMusic, and the pause
     * and resume methods rely on their catch blocks for that case.
     */
    public MediaPlayer mp;

    /**
     * Picks one of two looping tracks, starts it and applies the stored "volume" preference. Any
     * exception is logged, including a NullPointerException when MediaPlayer.create returns null.
     */
    public void musicChange() {
        try {
            // Math.random() is in [0, 1), so the expression is in [1.0, 3.0) and the cast gives 1
            // or 2. Example: 0.7 → 2.4 → 2, which plays loop2.
            int rand = (int)(Math.random() * 2.0 + 1.0);
            switch (rand) {
                case 1: mp = MediaPlayer.create(context, R.raw.loop); break;
                case 2: mp = MediaPlayer.create(context, R.raw.loop2); break;
                default: mp = MediaPlayer.create(context, R.raw.loop2); break;
            }
            mp.setLooping(true);
            mp.start();
            setVolumMusic(PrefManager.getInstance().getFloatValue("volume"));
        } catch (Exception e) {
            Log.e("music", "er : " + e);
        }
    }

    /**
     * Applies the same value to the left and right channels, on MediaPlayer's 0.0 to 1.0 scale. It
     * does nothing while no player exists.
     */
    public void setVolumMusic (float value) {
        if (mp != null) {
            mp.setVolume(value, value);
        }
    }

    /**
     * When mp is null, or the player is in a state where isPlaying or pause throws, the exception
     * is swallowed and nothing happens.
     */
    public void pauseMusic() {
        try {
            if (mp.isPlaying()) {
                mp.pause();
            }
        } catch (Exception e) {}
    }

    /**
     * Restarts only a player that is not currently playing. A null mp, or a player state that
     * rejects start, ends in the empty catch.
     */
    public void resumeMusic() {
        try {
            if (!mp.isPlaying()) {
                mp.start();
            }
        } catch (Exception e) {}
    }

    /**
     * Setting mp to null after release makes later setVolumMusic calls no-ops. Pause and resume
     * then fall into their catch blocks instead of touching a released player.
     */
    public void destroyMusic() {
        try {
            if (mp != null) {
                mp.release();
                mp = null;
            }
        } catch (Exception e) {}
    }

    /**
     * Engine handlers are cleared first, so registered update and draw handlers no longer run
     * while their resources are released. Then the current scene is marked unloaded, music is
     * released, and game, menu and shared resources are unloaded in that order. The singleton and
     * its setup values remain.
     */
    public void clearInstance() {
        engine.clearDrawHandlers();
        engine.clearUpdateHandlers();
        SceneManager.getInstance().mCurrentScene.isLoaded = false;
        ResourceManager.getInstance().destroyMusic();
        ResourceManager.unloadGameResources();
        ResourceManager.unloadMenuResources();
        ResourceManager.unloadSharedResources();
    }

    private void unloadSharedTextures() {
    }
}
