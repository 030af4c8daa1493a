/*
 * Runs the dice screen: listeners created in onCreate start a roll, sometimes through a countdown
 * overlay, and rollDice draws values, replaces unfixed dice views, places them on a 4x5 grid and
 * animates them into their cells. Fixed dice keep their view, value and grid slot; their values
 * still count toward totalPoints, and shuffledIndices asks isSlotOccupied so that their slots are
 * not handed out again. showCountdown and startCountdownAnimation work as a pair: each one-second
 * animation's listener receives number - 1, and showCountdown(0) hides the overlay and rolls. The
 * activity also loads a bottom express banner ad and plays sounds when prefs allow. The shake
 * listener is registered only between onResume and onPause.
 */
package com.ixleto.dice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixleto.dice.ads.AdEventCallbacks;
import com.ixleto.dice.ads.AdManagerHolder;
import com.ixleto.dice.util.ViewUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;
import java.util.Random;

public class DiceActivity1 extends AppCompatActivity {
    @Nullable
    private Sensor shakeSensor;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    int diceCount;
    private int shakeThreshold=50;
    long lastShakeTime = 0L;
    long lastAdLoadTime;
    /**
     * Registered in onResume and unregistered in onPause, so shakes are only received while the
     * screen is in the foreground.
     */
    private SensorEventListener shakeListener = new ShakeSensorListener(this); //重力触发监听器
    private ImageView numberImage=null;
    private UnifiedBannerView bannerView=null;

    int bannerRetryCount=0;    //Banner广告重试次数
    int totalPoints=0;    //骰子总点数
    boolean isPaused=false;
    boolean isRolling=false;
    /**
     * Created as a CountdownHandler in onCreate; onPause removes its pending messages with what =
     * 6 once the countdown overlay exists.
     */
    public Handler mHandler;
    /**
     * Inflated from a ViewStub the first time a nonzero countdown number is shown, together with
     * countdownImage.
     */
    private View countdownView;
    private ImageView countdownImage;
    private SoundPool soundPool;
    private int countdownSoundId;
    private MediaPlayer mediaPlayer;
    boolean isCountingDown;
    boolean adLoaded;
    /**
     * Preview dice hidden at every roll; the height of diceSixView sets the square size of every
     * rolled die.
     */
    private ImageView diceOneView, diceTwoView, diceThreeView, diceFourView, diceFiveView, diceSixView;
    private ImageView lightView;
    TextView scoreText;
    TTAdNative adNative;
    TTNativeExpressAd expressAd;
    RelativeLayout bannerContainer;
    PreferenceStore prefs;
    int diceSize = 0;
    /**
     * Sized to maxDiceCount (10) in onCreate; entry i holds the view of die i or null, and each
     * held view is also a child of the container layout.
     */
    DiceImageView[] diceArray;
    /**
     * Grid cell chosen for each unfixed die in the latest roll, indexed like diceArray.
     */
    Point[] diceField;
    /**
     * 4 columns by 5 rows make the 20 cells that shuffledIndices hands out.
     */
    private int diceColumn = 4;
    private int diceRow = 5;
    long mLastClickTime;
    private DiceImageView currentDice;
    private long lastBackPressTime;

    ImageView diceButton;

    Runnable bannerReloadTask;
    Handler bannerReloadHandler=null;
    int screenWidthDp;
    private int screenWidthPx;
    private float density;
    private int screenHeightPx;
    int minDiceCount;
    int maxDiceCount;
    RelativeLayout contentLayout;
    /**核心方法，创建随机数*/
    private int randomInt(int i){
        // Math.random() lies in [0,1), so the cast gives 0..i-1 and the +1 shifts it to 1..i; for
        // example i = 6 gives a face from 1 to 6, and i = 1 always gives 1.
        int randomInt=(int)(Math.random()*i);
        return randomInt+1;
    }
    //清屏
    final void clearDice(){
        // Every die view leaves the container, and a die whose tag holds an extra ImageView also
        // has that view taken out of contentLayout and its fixed flag cleared. Array entries are
        // not nulled here, so the next rollDice still sees these objects and nulls the unfixed
        // ones.
        RelativeLayout container=findViewById(R.id.container);
        for (int i=0;i<diceArray.length;i++){
            if (diceArray[i]!=null){
                if (diceArray[i].getTag()!=null){
                    diceArray[i].setIs_fixed(false);
                    contentLayout.removeView((ImageView)diceArray[i].getTag());
                }
                container.removeView(diceArray[i]);
            }
        }
    }

    final void setNumberImage(int count){
        // Shows the dice-count picture for counts 1 to 10; any other count leaves the current
        // image unchanged.
        switch (count){
            case 1:{
                numberImage.setImageResource(R.drawable.dice1);
                break;
            }
            case 2:{
                numberImage.setImageResource(R.drawable.dice2);
                break;
            }
            case 3:{
                numberImage.setImageResource(R.drawable.dice3);
                break;
            }
            case 4:{
                numberImage.setImageResource(R.drawable.dice4);
                break;
            }
            case 5:{
                numberImage.setImageResource(R.drawable.dice5);
                break;
            }
            case 6:{
                numberImage.setImageResource(R.drawable.dice6);
                break;
            }
            case 7:{
                numberImage.setImageResource(R.drawable.dice7);
                break;
            }
            case 8:{
                numberImage.setImageResource(R.drawable.dice8);
                break;
            }
            case 9:{
                numberImage.setImageResource(R.drawable.dice9);
                break;
            }
            case 10:{
                numberImage.setImageResource(R.drawable.dice10);
                break;
            }
        }
    }

    //Banner广告 start
    final void bindExpressAd(TTNativeExpressAd bannerAd){
        // Wires the loaded banner's interaction and dislike callbacks; the early return means only
        // download-type ads also get a download listener.
        bannerAd.setExpressInteractionListener(new ExpressInteractionListener(this));
        setupDislike(bannerAd, false);
        if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        bannerAd.setDownloadListener(new ExpressDownloadListener(this));
    }

    private void setupDislike(@NonNull TTNativeExpressAd bannerAd, boolean isDialog){
        // With isDialog true, a custom dialog built from the ad's filter words is used, and
        // nothing is set when there are none; otherwise the SDK's own dislike callback is
        // attached. bindExpressAd passes false, so from there only the second path runs.
        if (isDialog) {
            DislikeInfo info = bannerAd.getDislikeInfo();
            if (info == null || info.getFilterWords() == null || info.getFilterWords().isEmpty()) {
                return;
            }
            AdEventCallbacks callbacks = new AdEventCallbacks(this, info);
            callbacks.setOnFilterWordListener(new AdFilterWordListener(this));
            callbacks.setOnPromptListener(new AdPromptListener(this));
            bannerAd.setDislikeDialog(callbacks);
            return;
        }
        bannerAd.setDislikeCallback(this, new AdDislikeListener(this));
    }

    final void loadBannerAd(String codeId, int width, int height){
        // Old banner views are removed first, so a reload replaces the banner instead of stacking
        // a second one. onCreate passes the screen width in dp and a height of 60 as the accepted
        // express size.
        bannerContainer.removeAllViews();
        AdSlot bannerSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // Requires adNative from initAdNative; the result arrives in ExpressAdLoadListener.
        adNative.loadBannerExpressAd(bannerSlot, new ExpressAdLoadListener(this));
    }

    private void inflateCountdown() {
        // A ViewStub can be inflated only once, which is why callers check countdownImage for null
        // before coming here.
        ViewStub stub = findViewById(R.id.viewstub_countdown);
        countdownView = stub.inflate();
        countdownImage = countdownView.findViewById(R.id.rotiv_countdown);
    }

    private void initSound() {
        // The pool allows one stream, which is all the countdown tick needs. If opening or loading
        // the asset throws, the stack trace is printed and countdownSoundId stays 0.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        try {
            AssetFileDescriptor afd = getResources().getAssets().openFd("raw/countdown.ogg");
            countdownSoundId = soundPool.load(afd, 1);
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**产生count个互不相同的位置编号，取值范围[0,20)（4*5网格），跳过已被固定骰子占用的位置*/
    private int[] shuffledIndices(int count) {
        // Partial Fisher–Yates shuffle. Step i draws a random index among slots[i..19]; if that
        // slot belongs to a fixed die it walks forward, wrapping from 20 back to i, to the next
        // free slot, then swaps it to position i. For example, with count 2 and no fixed dice,
        // nextInt(20) = 7 puts 7 at slots[0], and step 1 then draws from positions 1..19. A free
        // slot exists at each step only while count plus the number of fixed dice is at most 20.
        int[] slots = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        int[] result = new int[count];
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            int position = random.nextInt(slots.length - i) + i;
            while (isSlotOccupied(slots[position])) {
                position++;
                if (position == 20) {
                    position = i;
                }
            }
            int swap = slots[position];
            slots[position] = slots[i];
            slots[i] = swap;
        }
        System.arraycopy(slots, 0, result, 0, count);
        return result;
    }

    private void initAdNative(){
        // Must run before loadBannerAd, which uses adNative; onCreate calls it before the banner
        // request.
        adNative = AdManagerHolder.get().createAdNative(this);
    }


    @Override
    public void onBackPressed() {
        //两次退出
        long exitDeadline = lastBackPressTime + 2000;
        long now = System.currentTimeMillis();
        // A second press within 2000 ms of the last toast exits. For example, a toast at t = 10000
        // sets the deadline to 12000, so a press at 11500 leaves, while one at 12500 only toasts
        // again and restarts the window. lastBackPressTime starts at 0, so the first press always
        // toasts.
        if (exitDeadline > now) {
            super.onBackPressed();
        } else {

            Toast.makeText(getBaseContext(), "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }



    final void showCountdown(int number) {
        // Number 0 ends the sequence: the overlay is cleared and hidden, the dice roll, and
        // isCountingDown drops. Numbers 1 to 6 inflate the overlay on first use, set the matching
        // digit and show it; other numbers change no view.
        switch (number) {
            case 0:
                countdownImage.clearAnimation();
                countdownImage.setImageDrawable(null);
                countdownView.setVisibility(View.GONE);
                rollDice();
                isCountingDown = false;
                break;
            case 1:
                if (countdownImage == null) {
                    inflateCountdown();
                }
                countdownImage.clearAnimation();
                countdownImage.setImageResource(R.drawable.countdown_one);
                countdownView.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (countdownImage == null) {
                    inflateCountdown();
                }
                countdownImage.clearAnimation();
                countdownImage.setImageResource(R.drawable.countdown_two);
                countdownView.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (countdownImage == null) {
                    inflateCountdown();
                }
                countdownImage.clearAnimation();
                countdownImage.setImageResource(R.drawable.countdown_three);
                countdownView.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (countdownImage == null) {
                    inflateCountdown();
                }
                countdownImage.clearAnimation();
                countdownImage.setImageResource(R.drawable.countdown_four);
                countdownView.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (countdownImage == null) {
                    inflateCountdown();
                }
                countdownImage.clearAnimation();
                countdownImage.setImageResource(R.drawable.countdown_five);
                countdownView.setVisibility(View.VISIBLE);
                break;
            case 6:
                if (countdownImage == null) {
                    inflateCountdown();
                }
                countdownImage.clearAnimation();
                countdownImage.setImageResource(R.drawable.countdown_six);
                countdownView.setVisibility(View.VISIBLE);
                break;
        }
        // Each nonzero number starts another one-second animation, whose listener is handed number
        // - 1. The tick sound plays only when sound is on, the pool exists and the number is 1 to
        // 6.
        if (number != 0) {
            startCountdownAnimation(number);
            if (prefs.isSound() && soundPool != null && number > 0 && number <= 6) {
                soundPool.play(countdownSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
    }




    /**核心方法，骰子投掷*/
    final void rollDice(){
        // The preview dice and light stay hidden for the whole roll, and the shake sound starts
        // before any view work.
        diceOneView.setVisibility(View.INVISIBLE);
        diceTwoView.setVisibility(View.INVISIBLE);
        diceThreeView.setVisibility(View.INVISIBLE);
        diceFourView.setVisibility(View.INVISIBLE);
        diceFiveView.setVisibility(View.INVISIBLE);
        diceSixView.setVisibility(View.INVISIBLE);
        lightView.setVisibility(View.INVISIBLE);
        playSound(R.raw.shake);
        // A value is drawn for every index, including fixed dice, whose drawn value is then
        // ignored.
        Integer[] dianshu=new Integer[diceCount];

        for (int i=0;i<diceCount;i++){ //生成骰子点数  应该在前面加一个判断  假如骰子固定了的话  就不要生成点数了

            dianshu[i]=randomInt(6);
        }
        // totalPoints is rebuilt from zero: first the kept values of fixed dice, then each new
        // value.
        totalPoints=0;
        RelativeLayout container=findViewById(R.id.container);//获取布局
        //判断固定状态  不要去动固定了的骰子
        if (diceArray!=null&&diceArray.length!=0){
            for (int i=0;i< diceArray.length;i++){
                if (diceArray[i]!=null){
                    if (!diceArray[i].isFixed()){
                        container.removeView(diceArray[i]);//去掉没有固定状态的骰子前一次的view
                        diceArray[i]=null;
                    }
                    //已经固定了的骰子点数应该加入总点数里面
                    else {totalPoints+=diceArray[i].getDianshu();}
                }
            }
        }
        //骰子投掷结果添加显示
        for (int i=0;i<diceCount;i++){ //骰子投掷结果添加显示
            //控制   骰子固定了的骰子不要再添加还木有掷出来的骰子数字显示
            if (diceArray[i]==null||!diceArray[i].isFixed()){
                totalPoints+=dianshu[i];
                currentDice =new DiceImageView(this);
                currentDice.setDianshu(dianshu[i]);//将骰子点数设置到骰子里面，方便骰子身份验证时使用
                switch (dianshu[i]){
                    case 1:{currentDice.setImageResource(R.drawable.sz11);break;}
                    case 2:{currentDice.setImageResource(R.drawable.sz22);break;}
                    case 3:{currentDice.setImageResource(R.drawable.sz33);break;}
                    case 4:{ currentDice.setImageResource(R.drawable.sz44);break;}
                    case 5:{ currentDice.setImageResource(R.drawable.sz55);break;}
                    case 6:{currentDice.setImageResource(R.drawable.sz66);break;}
                }
                // Each new die is square, sized from the current height of the sixth preview
                // image.
                diceSize= findViewById(R.id.imageView_six).getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(diceSize,diceSize);
                currentDice.setLayoutParams(params);
                currentDice.setOnClickListener(new DiceSelectListener(this));
                // The click listener is attached, but this method leaves the die unclickable.
                currentDice.setClickable(false);
                // The view is added at the container's origin; the translation animators below
                // move it into its cell.
                container.addView(currentDice);//加入到屏幕显示中
                diceArray[i]=currentDice;//将骰子集合更新下方便各个判断方法使用
            }
        }

        //骰子显示位置的确定

        contentLayout= findViewById(R.id.content);
        //骰子摇动范围  60为需要留出的宽度
        int hDiceRegion = screenWidthPx -60;
        ///点数是否显示和是否高度适配
        if (prefs.isDianshuShow()) {
            scoreText.setVisibility(View.VISIBLE);
        }
        else {
            scoreText.setVisibility(View.GONE);
        }
        // Vertical room is the content height minus one die, a 30 px margin, the score text and 10
        // dp. For example, 1600 px content, a 150 px die, 60 px of text and density 3 give 1600 -
        // 150 - 30 - 60 - 30 = 1330 px, or 266 px per row.
        int vDiceRegion = contentLayout.getHeight()- diceSize -30- scoreText.getHeight()-ViewUtils.dp2px(this, 10);
        //这里不能除尽是个问题
        int box_w=(hDiceRegion-hDiceRegion%diceColumn)/diceColumn;
        //同样定义摇骰子宽度    这里不能除尽是个问题
        int box_h=(vDiceRegion-vDiceRegion%diceRow)/diceRow;
        // A cell smaller than a die cannot hold one, so the method returns with a toast before
        // positioning or animating anything. For example, 1080 px width gives a 1020 px region and
        // 255 px columns, which fits a 150 px die.
        if (box_w<diceSize||box_h<diceSize){
            Toast.makeText(this, "不支持当前屏幕分辨率。", Toast.LENGTH_SHORT).show();
            return;
        }

        // Cell i's origin is column i % 4 times box_w and row i / 4 times box_h; each Point is
        // also given 30 and diceSize.
        Point[] group=new Point[diceColumn*diceRow];
        //将区域想象成一个4*5数组一样的网格，拿出给骰子摇动的位置
        for (int i=0;i<group.length;i++){
            // For example, i = 9 gives row 2, col 1.
            int row=i/diceColumn;//第i+1个位置所属行
            int col=i%diceColumn;  //i在第几列
            Point point=new Point(col*box_w,row*box_h,30,diceSize);
            group[i]=point;
        }
        //控制   骰子固定了的骰子不要参加位置的确定
        int fixcount=0;
        // Fixed dice keep their slots, so only diceCount minus the fixed count new slots are
        // drawn.
        for (int i=0;i< diceArray.length;i++){
            if (diceArray[i]!=null)
                if (diceArray[i].isFixed())
                    fixcount++;
        }
        //position数组带是解决位置冲突的核心   数组下标 -- 位置信息     数组的值 -- 该Group内的第几个位置
        int[] position=shuffledIndices(diceCount-fixcount);
        //控制   如果骰子固定了，那骰子位置之前会被占用，不能使用
        int k=0;
        // k walks the shuffled slots in order, so each unfixed die gets a distinct cell and
        // records it as its fix_position for later occupancy checks.
        for (int i=0;i<diceField.length;i++){
            if (diceArray[i]==null||!diceArray[i].isFixed()) {
                diceArray[i].setFix_position(position[k]);
                diceField[i] = group[position[k]];
                k++;
            }
        }
        //拿出给骰子摇动的范围,摇骰子摇引用宽度
        int x=box_w-diceSize;
        //同样定义摇骰子尺寸
        int y=box_h-diceSize;
        //使用核心方法，创建随机数
        for (int i=0;i<diceCount;i++){
            //控制  骰子固定了的骰子不要动
            if (diceArray[i].isFixed()){continue;}

            // Each die lands at its cell origin plus an offset of 1..x and 1..y, so it stays
            // inside its cell. For example, a 255 px cell and a 150 px die give offsets of 1 to
            // 105.
            int m = randomInt(x);
            int n = randomInt(y);

            // Translation starts at 0, so each die slides out from the container's origin while
            // turning once over 1000 ms and slowing toward the end.
            ObjectAnimator animX = ObjectAnimator.ofFloat(diceArray[i],"translationX",
                    0f,diceField[i].getX()+m);
            ObjectAnimator animY = ObjectAnimator.ofFloat(diceArray[i],"translationY",
                    0,diceField[i].getY()+n);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(diceArray[i],"rotation",
                    0f,360f);
            AnimatorSet set = new AnimatorSet();
            set.play(rotate).with(animX).with(animY);
            set.setDuration(1000);
            set.setInterpolator(new DecelerateInterpolator());

            //最后执行骰子结果确认任务
            set.addListener(new DiceAnimationEndListener(this));
            // Each animated die gets its own listener instance, so the end callback runs once per
            // unfixed die.
            set.start();
        }

    }
    /**判断指定的位置是否已经被占*/
    private  boolean isSlotOccupied(int img_position){
        // A slot counts as taken only when a fixed die recorded it; unfixed dice and empty entries
        // are ignored.
        for(int i=0;i<diceArray.length;i++){
            if (diceArray[i]!=null) {
                if (diceArray[i].isFixed() && img_position == diceArray[i].getFix_position())
                    return true;
            }
        }
        return false;
    }

    /**
     * Every child animation is forced to 1000 ms whatever the XML says. The listener receives
     * number - 1, the next countdown number.
     */
    private void startCountdownAnimation(int number) {
        AnimationSet animSet = (AnimationSet) AnimationUtils
                .loadAnimation(getApplicationContext(),
                        R.anim.anim_countdown);
        List<Animation> animations = animSet.getAnimations();
        for (Animation anim : animations) {
            anim.setDuration(1000);
        }
        animSet.setAnimationListener(new CountdownAnimationListener(this, number - 1  ));
        // Clearing first stops whatever animation the image was running before the new set starts.
        countdownImage.clearAnimation();
        countdownImage.startAnimation(animSet);
    }

    //播放摇骰子音乐
    final void playSound(int raw){
        // Each call creates a new MediaPlayer and stores it in mediaPlayer, replacing the
        // reference to the previous one; nothing plays when sound is off in prefs.
        if(prefs.isSound()){
            mediaPlayer =  MediaPlayer.create(this,raw);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));
            mediaPlayer.start(); // no need to call prepare(); create() does that for you

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dice_hehe1);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Prefs are opened first because the dice count, sound and ad switches all read from them.
        prefs = new PreferenceStore(this, "shaizi");
        if (prefs.isInstallDateMissing()) {
            ViewUtils.saveInstallDate(prefs);
        }
        diceCount = prefs.getDiceNumber();
        minDiceCount = 1;
        maxDiceCount = 10;
        bannerContainer = findViewById(R.id.main_bottom_ad_container);
        // The ad client is created before the banner request at the end of this method, and sounds
        // are loaded before any countdown tick can play.
        initAdNative();
        initSound();
        mHandler=new CountdownHandler(this);
        isCountingDown=false;
        lastShakeTime=0;
        adLoaded=false;
        scoreText = findViewById(R.id.tv_dianshu);
        ImageView settings = findViewById(R.id.settings);
        bannerReloadHandler=null;
        // The reload task is created here, but bannerReloadHandler stays null; onDestroy cancels
        // the task only once a handler has been set.
        bannerReloadTask=new ResetBackgroundTask(this);
        settings.setOnClickListener(new OpenSettingsListener(this));
        /**传感器获取和获取*/
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        diceOneView = findViewById(R.id.imageView_one);

        diceTwoView = findViewById(R.id.imageView_two);
        diceThreeView = findViewById(R.id.imageView_three);
        diceFourView = findViewById(R.id.imageView_four);
        diceFiveView = findViewById(R.id.imageView_five);
        diceSixView = findViewById(R.id.imageView_six);
        lightView=findViewById(R.id.light);
        lightView.setVisibility(View.INVISIBLE);
        // diceArray holds up to maxDiceCount dice, while diceField is sized to the count read from
        // prefs at this moment.
        diceArray=new DiceImageView[maxDiceCount];
        diceField=new Point[diceCount];
        //得到屏幕尺寸
        DisplayMetrics metric = getResources().getDisplayMetrics();
        density = metric.density;
        screenWidthPx = metric.widthPixels; // 屏幕宽度（像素）
        screenHeightPx = metric.heightPixels; // 屏幕高度（像素）
        // Width in dp is pixels divided by density, truncated; for example, 1080 px at density
        // 2.75 gives 392 dp, used as the banner width.
        screenWidthDp = (int)(screenWidthPx/ density); // 屏幕宽度(dp)
        //隐藏标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        ImageView diceAdd = findViewById(R.id.button_add);
        diceAdd.setOnClickListener(new IncreaseDiceCountListener(this));
        ImageView diceDel = findViewById(R.id.button_reduce);
        diceDel.setOnClickListener(new DecreaseDiceCountListener(this));
        //游戏变量初始化
        isPaused=false;
        isCountingDown=false;
        bannerRetryCount=0;
        totalPoints=0;
        numberImage=findViewById(R.id.number);
        setNumberImage(diceCount);
        //游戏主页查看点点start
        ImageView kandianButton = findViewById(R.id.button_kandian);
        kandianButton.setOnClickListener(new OpenMainActivityListener(this));
        // The button is hidden when prefs mark its ad key as disabled.
        if (ViewUtils.isAdDisabled(prefs, "main_bottom_kandian")) {
            kandianButton.setVisibility(View.GONE);
        }

        diceButton = findViewById(R.id.button_dice);
        diceButton.setOnClickListener(new RollButtonListener(this));


        RelativeLayout content = findViewById(R.id.content);
        content.setOnClickListener(new ContentClickListener(this));


        // The banner loads only when its key is not disabled, and its container is given a white
        // background first.
        if (!ViewUtils.isAdDisabled(prefs, "main_bottom_banner")) {
            bannerContainer.setBackgroundColor(getResources().getColor(R.color.white));
            String bannerPosId = "YOUR_BANNER_CODE_ID";
            loadBannerAd(bannerPosId, screenWidthDp, 60);
        }
    }



    /**
     * Releases the express ad and the sounds, and cancels any pending bannerReloadTask so it
     * cannot run after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(expressAd != null){
             expressAd.destroy();
         }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (mediaPlayer != null) {
            // mediaPlayer holds only the latest player that playSound created.
            mediaPlayer.release();
        }
        if (bannerReloadHandler != null) {
            bannerReloadHandler.removeCallbacks(bannerReloadTask);
            bannerReloadHandler = null;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        isPaused=true;

        // Both views exist only after a countdown has been shown. Then the animation and digit are
        // cleared, the overlay is hidden, and messages with what = 6 are removed from mHandler so
        // they do not arrive while paused.
        if (countdownImage != null && countdownView != null) {
            countdownImage.clearAnimation();
            countdownImage.setImageDrawable(null);
            countdownView.setVisibility(View.GONE);
            mHandler.removeMessages(6);
        }

        if (sensorManager != null) {
            // 取消监听重力感应事件
            sensorManager.unregisterListener(shakeListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused=false;
        // The flag is cleared because onPause hid any countdown overlay.
        isCountingDown=false;
        if (sensorManager != null) {// 注册监听器
            // The sensor is looked up on every resume; SENSOR_DELAY_GAME samples faster than the
            // default UI rate.
            shakeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (shakeSensor != null) {
            // 参数三，检测的精准度
            sensorManager.registerListener(shakeListener, shakeSensor, SensorManager.SENSOR_DELAY_GAME);
        }

        // Score visibility is reapplied here, so a setting changed while away takes effect on
        // return.
        if (prefs.isDianshuShow())
            scoreText.setVisibility(View.VISIBLE);
        else scoreText.setVisibility(View.GONE);
    }
}
