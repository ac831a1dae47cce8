/*
 * Runs the light-control screen: a circular mode dial, a mode label, a colour wheel, two colour
 * lists, sliders and a mark (favourite) button. Each user action updates DeviceManager's cached
 * status and sends a matching Command through BluetoothServiceHolder. The cache uses key "3" for
 * the run mode, where 0 is auto, 1–120 a preset, -1 unset and other values such as 200 a solid
 * colour. onCreateView binds the views, onActivityCreated wires the listeners, and onResume
 * reloads the cached state into the UI. Dial changes are queued in PendingCommandHolder and
 * drained on the main thread by PresetUpdateTask under updateLock.
 */
package com.sp.led.ui.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sp.led.activity.ReadmeActivity;
import com.sp.led.base.BaseFragment;
import com.sp.led.command.CommandType;
import com.sp.led.command.DeviceManager;
import com.sp.led.device.BleDevice;
import com.sp.led.device.Command;
import com.sp.led.device.IntegerPair;
import com.sp.led.util.BluetoothServiceHolder;
import com.sp.led.util.DisplayUtil;
import com.sp.led.util.Logger;
import com.sp.led.util.MainThreadHelper;
import com.sp.led.util.PendingCommandHolder;
import com.sp.led.view.CircleDial;
import com.sp.led.view.ColorPickPane;
import com.sp.led.view.FreqUseColorLo;
import com.sp.led.view.ProgressGroupView;
import com.sp.led.view.StaticColorLo;
import com.spled.ppze.R;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 灯光控制
 * <p>
 */
public class ControlFragment extends BaseFragment implements ControlView {

    /**
     * Display modes passed to setMode here: 0 for the preset dial, 1 for auto, 2 for solid colour
     * and 3 for previewing marked modes. The field is package-visible so AutoModeListener can
     * switch it to mode 1.
     */
    CircleDial modeDial;
    private FreqUseColorLo freqColorList;
    private StaticColorLo staticColorList;
    private ProgressGroupView progressGroup;
    /**
     * The arrows are package-visible because AutoModeListener hides them in auto mode;
     * showSolidColor and PresetUpdateTask show them again.
     */
    View leftArrow;
    View rightArrow;

    private ColorPickPane colorPane;
    private TextView titleText;
    /**
     * This layout is faded to alpha 0 and back to 1 around switches into auto mode and from auto
     * back to a preset.
     */
    View circleLayout;
    private View markButton;
    /**
     * The selected state of markImage records whether the current mode is marked; toggleMark flips
     * it and updateMarkIcon resets it.
     */
    ImageView markImage;
    /**
     * Its text is also read back as state: "AUTO" decides the tap direction, and "SOLID" lets
     * showSolidColor skip reconfiguring the label.
     */
    TextView modeText;
    /**
     * Overlay shown while marked modes are previewed; tapping it ends the preview.
     */
    private View maskView;

    // 当前浏览的预设下标
    private int presetIndex;
    /**
     * PresetUpdateTask takes this lock with tryLock, so a task that finds it held returns at once
     * and leaves the queued pairs to the task already draining.
     */
    private ReentrantLock updateLock = new ReentrantLock();
    /**
     * Set in onResume() and cleared in onPause(). PresetUpdateTask stops draining once it is false.
     */
    private boolean running = true;

    /**
     * Flips the mark state, then adds or removes the cached run mode (key "3") from the marked
     * list. The icon and a toast follow the new state, and the button plays a short bounce.
     */
    private void toggleMark() {
        MainThreadHelper.runOnMainThread(() -> {
            markImage.setSelected(!markImage.isSelected());

            // The check reads the state after the flip above, so selected means the mode has just
            // been marked.
            if (markImage.isSelected()) {
                // 收藏
                DeviceManager.getInstance().addMarkedMode(context, (Integer) DeviceManager.getInstance().getStatus(context, "3"));
                markImage.setImageResource(R.mipmap.ic_mark);
                Toast.makeText(context, R.string.str_tip_mode_marked, Toast.LENGTH_SHORT).show();
            } else {
                // 取消收藏
                DeviceManager.getInstance().removeMarkedMode(context, (Integer) DeviceManager.getInstance().getStatus(context, "3"));
                markImage.setImageResource(R.mipmap.ic_unmark);
                Toast.makeText(context, R.string.str_tip_mode_unmarked, Toast.LENGTH_SHORT).show();
            }

            AnimatorSet markAnimSet = new AnimatorSet();
            // Keyframes shrink the button from 1.5 to 0.5 and settle it back at 1 over 300 ms.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(markButton, "scaleX", 1.5f, 1.2f, 1f, 0.5f, 0.7f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(markButton, "scaleY", 1.5f, 1.2f, 1f, 0.5f, 0.7f, 1f);
            markAnimSet.play(scaleX).with(scaleY);
            markAnimSet.setDuration(300);
            markAnimSet.start();

            // 更新表盘（预览模式下）
            if (DeviceManager.getInstance().markedCount() > 0) {
                if (modeDial.getCurCircleMode() == 3) {
                    showMarkedMode();
                }
                modeDial.invalidate();
            } else {
                dismissMask();
            }
        });
    }

    public static ControlFragment newInstance() {
        return new ControlFragment();
    }

    /**
     * Returns false with a toast when nothing is marked and leaves presetIndex untouched.
     * Otherwise it wraps presetIndex into range and turns the dial to that marked mode.
     */
    private boolean showMarkedMode() {
        if (DeviceManager.getInstance().markedCount() < 1) {
            Toast.makeText(context, R.string.str_tip_none_mode_marked, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The modulo keeps the index valid after the list shrinks; for example, index 3 with 2
        // marks becomes 1.
        presetIndex = presetIndex % DeviceManager.getInstance().markedCount();
        // Dial steps are zero-based and modes start at 1, so mode 5 is step 4.
        modeDial.setAngleForStep(DeviceManager.getInstance().getMarkedModeAt(presetIndex) - 1);
        return true;
    }

    /**
     * Each channel keeps only its low 8 bits, for example 300 becomes 44. The three bytes go in R,
     * G, B order. With a null callback, no reply is handled.
     */
    private void sendStaticColor(int r, int g, int b) {
        byte[] colorBytes = new byte[3];
        colorBytes[0] = (byte) (r & 0xFF);
        colorBytes[1] = (byte) (g & 0xFF);
        colorBytes[2] = (byte) (b & 0xFF);
        Command command = new Command(CommandType.CMD_SET_STATIC_COLOR, colorBytes, null);
        BluetoothServiceHolder.getInstance().sendCommand(command);
    }

    /**
     * Updates the UI first, then caches run mode 200 and the RGB value, then sends. Because 200 is
     * neither 0, -1 nor in 1–120, restoreMode shows solid colour on the next resume.
     */
    private void applyColor(int rgb) {
        showSolidColor(rgb);
        DeviceManager.getInstance().putStatus(context, "3", 200);
        DeviceManager.getInstance().setRgb(context, rgb);
        sendStaticColor(Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    /**
     * Only the low byte of the mode is sent; the dial produces 1–120, which fits.
     */
    private void sendMode(int mode) {
        //update cache first
        DeviceManager.getInstance().putStatus(context, "3", mode);
        Command modeCommand = new Command(CommandType.CMD_SET_MODE, new byte[]{(byte) (mode & 0xFF)}, null);
        BluetoothServiceHolder.getInstance().sendCommand(modeCommand);
    }

    /**
     * Points the dial at step mode - 1, labels it with the number and refreshes the mark icon for
     * that mode, all on the main thread.
     */
    private void showMode(int mode) {
        MainThreadHelper.runOnMainThread(() -> {
            modeDial.setAngleForStep(mode - 1);
            modeText.setText(String.valueOf(mode));
            updateMarkIcon(mode);
        });
    }

    /**
     * Always makes the mark icon visible, even if auto or solid mode hid it. Selection and image
     * follow DeviceManager.isMarked for the given mode.
     */
    private void updateMarkIcon(int mode) {
        markImage.setVisibility(View.VISIBLE);
        markImage.setSelected(DeviceManager.getInstance().isMarked(context, mode));
        if (markImage.isSelected()) {
            markImage.setImageResource(R.mipmap.ic_mark);
        } else {
            markImage.setImageResource(R.mipmap.ic_unmark);
        }
    }

    private void openReadme() {
        Intent intent = new Intent(getActivity(), ReadmeActivity.class);
        startActivity(intent);
    }

    // 用当前RGB状态渲染色轮
    private void refreshColorPane() {
        if (colorPane != null) {
            colorPane.applyColor(DeviceManager.getInstance().getRgbColor(context));
        }
    }

    /**
     * Runs on every onResume, so the sliders, colour wheel and mode display reflect the cached
     * state after returning to the screen.
     */
    private void reloadState() {
        progressGroup.restoreProgress();
        refreshColorPane();
        restoreMode();
    }

    /**
     * Always hides the mask and resets the dial to mode 0 first, so a preview left open before a
     * pause does not survive a resume.
     */
    private void restoreMode() {
        // hide mask for all condition
        maskView.setVisibility(View.GONE);
        modeDial.setMode(0, true);
        int runMode = (Integer) DeviceManager.getInstance().getStatus(context, "3");
        // -1 (nothing stored) sends and shows mode 1, and 1–120 shows that preset. 0 shows auto.
        // Any other value, such as 200, shows the cached RGB colour.
        if (-1 == runMode || (runMode > 0 && runMode <= 120)) {
            // start to animate while startup
            if (-1 == runMode) {
                sendMode(1);
                runMode = 1;
            }
            showMode(runMode);
        } else if (runMode == 0) {
            showAutoMode();
        } else {
            showSolidColor(DeviceManager.getInstance().getRgbColor(context));
        }
    }

    /**
     * Sets the title from the connected device, then wires every control. It relies on the views
     * bound in onCreateView, so it runs from onActivityCreated.
     */
    private void setupListeners() {
        BleDevice device = DeviceManager.getInstance().getConnectedDevice();
        if (device != null && DisplayUtil.isValid(device.getName())) {
            titleText.setText(device.getName());
        } else {
            titleText.setText(getString(R.string.str_tip_unconnected));
        }
        // 初始化圆表盘切换事件
        modeDial.setOnChangeListener((dial, mode, curAngle) -> {
            // Three degrees per mode, with 360 treated as 0. For example, 45 gives 15 + 1 = 16,
            // 357 gives 119 + 1 = 120, and 360 gives 1.
            int curMode = (curAngle == 360 ? 0 : curAngle / 3) + 1;
            // The flag carries the mode. Value -1 updates the label directly, while only value 1
            // triggers the fade animation in PresetUpdateTask.
            PendingCommandHolder.replace(new IntegerPair(curMode, -1));
            // Posts a task to drain the queued pair. Clearing both colour lists shows that no
            // colour is current once a preset is chosen.
            MainThreadHelper.runOnMainThread(new PresetUpdateTask());
            if (null != freqColorList) {
                freqColorList.clearSelection();
            }
            if (null != staticColorList) {
                staticColorList.clearSelection();
            }
            sendMode(curMode);
        });


        // 初始化预设向前切换事件
        leftArrow.setOnClickListener(view -> MainThreadHelper.runOnMainThread(() -> {
            // In preview (dial mode 3), the arrows cycle through marked modes with wrap-around;
            // otherwise they step the dial itself.
            if (modeDial.getCurCircleMode() == 3) {
                presetIndex--;
                if (presetIndex < 0) {
                    // Jumps to the last marked mode. With no marks this gives -1, but
                    // showMarkedMode then returns early with a toast before using it.
                    presetIndex = DeviceManager.getInstance().markedCount() - 1;
                }
                showMarkedMode();
            } else {
                if (modeDial != null) {
                    modeDial.step(2);
                }
            }
        }));

        // 初始化预设向后切换事件
        rightArrow.setOnClickListener(view -> MainThreadHelper.runOnMainThread(() -> {
            if (modeDial.getCurCircleMode() == 3) {
                presetIndex++;
                // Wraps back to the first marked mode after the last one.
                if (presetIndex >= DeviceManager.getInstance().markedCount()) {
                    presetIndex = 0;
                }
                showMarkedMode();
            } else {
                if (modeDial != null) {
                    modeDial.step(1);
                }
            }
        }));

        // 初始化自动模式和手动模式的切换
        modeText.setOnClickListener(view -> {
            // Taps on the label are ignored during preview.
            if (modeDial.getCurCircleMode() == 3) {
                //do nothing while preview
                return;
            }

            if ("AUTO".equals(modeText.getText().toString())) {
                // 切换到手动
                int curAngle = modeDial.getAngle();
                if (curAngle < 0) {
                    curAngle = 0;
                }
                int curMode = (curAngle == 360 ? 0 : curAngle / 3) + 1;
                PendingCommandHolder.replace(new IntegerPair(curMode, 1));
                MainThreadHelper.runOnMainThread(new PresetUpdateTask());
                sendMode(curMode);
            } else {
                // 切换到自动
                if ((Integer) DeviceManager.getInstance().getStatus(context, "3") != 0) {
                    Command modeCommand = new Command(CommandType.CMD_SET_MODE_AUTO, null, null);
                    BluetoothServiceHolder.getInstance().sendCommand(modeCommand);
                    DeviceManager.getInstance().putStatus(context, "3", 0);
                    showAutoMode();
                }
            }
        });

        // 初始化调色板事件
        colorPane.setOnColorChangeListener(new ColorPickPane.OnColorChangeListener() {
            @Override
            public void onTouchReleased() {
                // The frequent-colour flush happens once per release, while colour changes arrive
                // continuously during a drag.
                DeviceManager.getInstance().flushFreqColors(context);
            }

            @Override
            public void onColorChanged(int color) {
                // Every colour change is applied and sent at once. The colour is then highlighted
                // in the frequent list while the static list is cleared, so only one list shows a
                // selection.
                applyColor(color);
                MainThreadHelper.runOnMainThread(() -> {
                    if (null != freqColorList) {
                        freqColorList.setSelectedColor(color);
                    }
                    if (null != staticColorList) {
                        staticColorList.clearSelection();
                    }
                });
            }
        });

        // 初始化颜色的单击事件
        freqColorList.setOnItemClickListener((view, position, color) -> {
            // A tapped swatch is applied and sent, the wheel moves to it and the other list's
            // selection is cleared.
            applyColor(color);
            if (null != staticColorList) {
                staticColorList.clearSelection();
            }
            if (null != colorPane) {
                colorPane.setCurColor(color);
            }
        });

        staticColorList.setOnItemClickListener((view, position, color) -> {
            applyColor(color);
            if (colorPane != null) {
                colorPane.setCurColor(color);
            }
            if (freqColorList != null) {
                freqColorList.clearSelection();
            }
        });

        // 初始化进度条监听事件
        progressGroup.setOnProgressListener((type, progress) -> {
            // Scales slider progress 0–100 to 0–255 with integer arithmetic; for example, 50 gives
            // 127 and 100 gives 255. A negative result is clamped to 0.
            int realProgress = progress * 255 / 100;
            if (realProgress < 0) {
                realProgress = 0;
            }
            // Only the white, bright and speed types map to the cache keys "6", "5" and "4". Any
            // other type leaves statusName null.
            String statusName = null;
            switch (type) {
                case CMD_SET_WHITE:
                    statusName = "6";
                    break;
                case CMD_SET_BRIGHT:
                    statusName = "5";
                    break;
                case CMD_SET_SPEED:
                    statusName = "4";
                    break;
            }

            if (DisplayUtil.isValid(statusName)) {
                //update cache
                DeviceManager.getInstance().putStatus(getContext(), statusName, realProgress);
                //send command
                Command command = new Command(type, new byte[]{(byte) (realProgress & 0xFF)}, null);
                BluetoothServiceHolder.getInstance().sendCommand(command);
            }
        });

        // A tap toggles the mark for the current mode, while a long press starts the marked-mode
        // preview.
        markImage.setSelected(false);
        markButton.setOnClickListener(view -> toggleMark());
        markButton.setOnLongClickListener(view -> startMarkSelection());

        // Tapping the mask ends the preview.
        maskView.setOnClickListener(view -> dismissMask());
    }

    /**
     * Fades the mask out and returns the dial from preview to mode 0.
     */
    private void dismissMask() {
        fadeOutMask();
        modeDial.setMode(0, true);
    }

    private void fadeOutMask() {
        // A 50 ms fade with an accelerating curve. The listener sets the view to GONE at the end
        // so the mask stops taking taps.
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f);
        animator.setDuration(50);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                maskView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before reloadState so that queued dial updates can drain again.
        running = true;
        reloadState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running PresetUpdateTask loop after its current pair; pairs still queued stay in
        // PendingCommandHolder.
        running = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view used by the listeners and the show methods; only the back and readme
        // buttons are wired here.
        View view = inflater.inflate(R.layout.lo_control_fm, container, false);
        modeDial = view.findViewById(R.id.id_mode_dial);
        modeText = view.findViewById(R.id.id_tv_mode);
        //最上方调色盘
        colorPane = view.findViewById(R.id.id_ctrl_color_pane);
        //最近使用颜色列表
        freqColorList = view.findViewById(R.id.id_ctrl_freq_use_color);
        //标准颜色表
        staticColorList = view.findViewById(R.id.id_ctrl_static_color);
        //进度条列表
        progressGroup = view.findViewById(R.id.id_ctrl_progress_group);
        leftArrow = view.findViewById(R.id.id_im_left_lo);
        rightArrow = view.findViewById(R.id.id_im_right_lo);
        circleLayout = view.findViewById(R.id.id_circle_lo);
        titleText = view.findViewById(R.id.id_nav_bar_title);

        markButton = view.findViewById(R.id.id_mode_mark);
        markImage = view.findViewById(R.id.id_mode_mark_image);

        maskView = view.findViewById(R.id.id_ctrl_mask);

        View backButton = view.findViewById(R.id.id_nav_bar_back);
        View readmeButton = view.findViewById(R.id.id_nav_bar_right);

        // Back finishes the host activity, and the right-hand nav button opens ReadmeActivity.
        backButton.setOnClickListener(v -> getActivity().finish());
        readmeButton.setOnClickListener(v -> openReadme());

        return view;
    }

    /**
     * The presenter passed in is not stored.
     */
    @Override
    public void accept(ControlPresenter presenter) {
        // implement nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
    }

    /**
     * The title comes from DeviceManager's connected device rather than from the argument, and it
     * falls back to the "unconnected" text when there is no device name.
     */
    public void onDeviceChanged(BleDevice device) {
        final BleDevice d = DeviceManager.getInstance().getConnectedDevice();
        MainThreadHelper.runOnMainThread(() -> {
            if (d != null && DisplayUtil.isValid(d.getName())) {
                titleText.setText(d.getName());
            } else {
                titleText.setText(getString(R.string.str_tip_unconnected));
            }
        });
    }

    /**
     * Reconfigures the label and arrows only when the label does not already read "SOLID". The
     * dial colour is updated on every call.
     */
    public void showSolidColor(int color) {
        MainThreadHelper.runOnMainThread(() -> {
            if (!"SOLID".equals(modeText.getText())) {
                modeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                modeText.setText("SOLID");
                leftArrow.setVisibility(View.VISIBLE);
                leftArrow.setAlpha(1f);
                rightArrow.setVisibility(View.VISIBLE);
                rightArrow.setAlpha(1f);
                markImage.setVisibility(View.INVISIBLE);
            }

            // A black label on white keeps the text readable against a white dial.
            if (color == Color.WHITE) {
                modeText.setTextColor(Color.BLACK);
            } else {
                modeText.setTextColor(Color.WHITE);
            }
            // Dial mode 2 shows the solid colour; any open preview mask is faded out.
            modeDial.setMode(2, false);
            modeDial.setCurColor(color);
            fadeOutMask();
        });
    }

    /**
     * Fades the circle, mark and arrows to alpha 0 over 300 ms. AutoModeListener then labels the
     * dial AUTO, sets dial mode 1 and fades only the circle back in. The mark and arrows stay
     * hidden until PresetUpdateTask restores them.
     */
    public void showAutoMode() {
        MainThreadHelper.runOnMainThread(() -> {
            ObjectAnimator circleLayoutAnimator = ObjectAnimator.ofFloat(circleLayout, "alpha", 1, 0);
            ObjectAnimator markImageAnimator = ObjectAnimator.ofFloat(markImage, "alpha", 1, 0);
            ObjectAnimator leftArrowAnimator = ObjectAnimator.ofFloat(leftArrow, "alpha", 1, 0);
            ObjectAnimator rightArrowAnimator = ObjectAnimator.ofFloat(rightArrow, "alpha", 1, 0);

            AnimatorSet animSet = new AnimatorSet();
            //动画组合参考
            animSet.playTogether(circleLayoutAnimator, markImageAnimator, leftArrowAnimator, rightArrowAnimator);
            animSet.setDuration(300).addListener(new AutoModeListener(this));
            animSet.start();
        });
    }

    /**
     * Resets the preview to the first marked mode and vibrates for 20 ms. It opens the mask and
     * dial mode 3 only if something is marked. It always returns true, so the long press counts as
     * handled.
     */
    public boolean startMarkSelection() {
        presetIndex = 0;
        boolean shown = showMarkedMode();

        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(20);
        }

        if (shown) {
            modeDial.setMode(3, true);
            maskView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0.5f, 1f);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(80);
            animator.start();
        }
        return true;
    }

    /**
     * After a sync, only the sliders are reloaded; the mode and colour displays are left as they
     * are.
     */
    public void onControlSynced() {
        Logger.log("control on sync success!");
        progressGroup.restoreProgress();
    }

    /**
     * Drains queued mode/animation pairs and updates the dial, label, mark icon and arrows for
     * each pair. It is posted through MainThreadHelper.runOnMainThread by the dial listener and
     * the label tap.
     */
    class PresetUpdateTask implements Runnable {

        @Override
        public void run() {
            // A held lock means another drain is in progress, and that drain will also take any
            // pairs queued since.
            if (! updateLock.tryLock()) {
                Logger.log("preset update thread locked!");
                return;
            }
            try {
                // The loop ends when the fragment pauses or the queue is empty.
                while (running && !PendingCommandHolder.isEmpty()) {
                    IntegerPair pair = PendingCommandHolder.take();
                    if (null != pair) {
                        // The flag is the mode number. The arrows are shown again because auto
                        // mode hid them.
                        updateMarkIcon(pair.getFlag());
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.VISIBLE);
                        // Value 1 marks a switch from auto: the circle fades out, then the dial
                        // returns to mode 0, the label shows the mode and circle, mark and arrows
                        // fade back in. Other values update at once.
                        if (1 == pair.getValue()) {
                            ObjectAnimator circleLayoutAnimator = ObjectAnimator.ofFloat(circleLayout, "alpha", 1, 0);
                            AnimatorSet animSet = new AnimatorSet();
                            //动画组合参考
                            animSet.playTogether(circleLayoutAnimator);
                            animSet.setDuration(300).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (null != modeText) {
                                        modeDial.setMode(0, true);
                                        modeText.setTextColor(Color.WHITE);
                                        // Size 45 for a mode number, against 30 for "AUTO" and
                                        // "SOLID".
                                        modeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);

                                        //set real mode when start
                                        modeText.setText(String.valueOf(pair.getFlag()));
                                    }

                                    ObjectAnimator circleLayoutAnimator = ObjectAnimator.ofFloat(circleLayout, "alpha", 0, 1);
                                    ObjectAnimator markImageAnimator = ObjectAnimator.ofFloat(markImage, "alpha", 0, 1);
                                    ObjectAnimator leftArrowAnimator = ObjectAnimator.ofFloat(leftArrow, "alpha", 0, 1);
                                    ObjectAnimator rightArrowAnimator = ObjectAnimator.ofFloat(rightArrow, "alpha", 0, 1);
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    //动画组合参考
                                    animatorSet.playTogether(circleLayoutAnimator,
                                            markImageAnimator, leftArrowAnimator,
                                            rightArrowAnimator);
                                    animatorSet.setDuration(300);
                                    animatorSet.start();

                                }
                            });
                            animSet.start();
                        } else {
                            if (modeText != null) {
                                // Keeps the dial in preview mode 3 if a preview is open.
                                if (modeDial.getCurCircleMode() != 3) {
                                    modeDial.setMode(0, true);
                                }
                                modeText.setTextColor(Color.WHITE);
                                modeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                                //set real mode when start
                                modeText.setText(String.valueOf(pair.getFlag()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends this drain. The finally block always releases the lock so
                // later tasks can run.
                e.printStackTrace();
            } finally {
                updateLock.unlock();
            }
        }
    }
}
