package com.solvovel.baucuaphaohoa2019;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backendless.Backendless;
import com.plattysoft.leonids.ParticleSystem;
import com.solvovel.baucuaphaohoa2019.service.Foreground;

import java.util.List;
import java.util.Map;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class GameActivity extends AppCompatActivity implements View.OnClickListener, Foreground.ListenerForeground {


    private int BAU = 5;
    private int CUA = 1;
    private int CA = 3;
    private int GA = 6;
    private int NAI = 4;
    private int TOM = 2;

    @BindView(R.id.img_back)
    ImageView btnBack;
    @BindView(R.id.nai)
    ImageView nai;
    @BindView(R.id.bau)
    ImageView bau;
    @BindView(R.id.ga)
    ImageView ga;
    @BindView(R.id.tom)
    ImageView tom;
    @BindView(R.id.cua)
    ImageView cua;
    @BindView(R.id.ca)
    ImageView ca;
    @BindView(R.id.btn_xoc)
    RelativeLayout btnXoc;
    @BindView(R.id.img_bat)
    RelativeLayout bat;
    @BindView(R.id.img_dia)
    RelativeLayout dia;
    @BindView(R.id.xuc1)
    ImageView xuc1;
    @BindView(R.id.xuc2)
    ImageView xuc2;
    @BindView(R.id.xuc3)
    ImageView xuc3;
    @BindView(R.id.phuong_hoang)
    GifImageView phuongHoang;
    @BindView(R.id.kv_nai_bau)
    Button kvNaiBau;
    @BindView(R.id.kv_ga_ca)
    Button kvGaCa;
    @BindView(R.id.kv_tom_cua)
    Button kvTomCua;
    @BindView(R.id.tv_phao)
    TextView tvPhao;
    @BindView(R.id.xuc_giua)
    ImageView xucGiua;
    @BindView(R.id.phao_bau)
    GifImageView phaoBau;
    @BindView(R.id.phao_cua)
    GifImageView phaoCua;
    @BindView(R.id.phao_tom)
    GifImageView phaoTom;
    @BindView(R.id.phao_ca)
    GifImageView phaoCa;
    @BindView(R.id.phao_ga)
    GifImageView phaoGa;
    @BindView(R.id.phao_nai)
    GifImageView phaoNai;
    @BindView(R.id.img_loa)
    ImageView imgLoa;

    private MediaPlayer mPlayer;
    private boolean isOpenLoa = true;
    private int numberClick = 0;
    private int value1, value2, value3;
    private int value1Truoc = -1;
    private boolean isOpenHack = false;

    private int ADD = 3;
    private int EX = 3;
    private int MAX_LOOP = 10;
    private String TABLE_NAME = "congthuc";
    private boolean batEm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        mPlayer = MediaPlayer.create(this, R.raw.nhac_nen);

        ButterKnife.bind(this);
        Foreground.init(getApplication()).addListener(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLoa();
    }

    private void checkLoa() {
        if (isOpenLoa) {
            imgLoa.setImageResource(R.drawable.loa);
            if (mPlayer == null) {
                mPlayer = MediaPlayer.create(this, R.raw.nhac_nen);
            }
            mPlayer.start();
            mPlayer.setLooping(true);
        } else {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            imgLoa.setImageResource(R.drawable.tat_loa);
        }
    }

    private void init() {
        Backendless.setUrl(System.getProperty("backendless.url", "https://api.backendless.com"));
        Backendless.initApp(getApplicationContext(), "YOUR_BACKENDLESS_APP_ID", "YOUR_BACKENDLESS_API_KEY");

        new AsyncTaskLoads().execute();

        imgLoa.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        bat.setOnClickListener(this);
        dia.setOnClickListener(this);
        btnXoc.setOnClickListener(this);
        kvNaiBau.setOnClickListener(this);
        kvGaCa.setOnClickListener(this);
        kvTomCua.setOnClickListener(this);

        imageMove();

    }

    private void imageMove() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Random random = new Random();
        int x = random.nextInt(width);
        int y = random.nextInt(height) - 100 ;

        TranslateAnimation animation = new TranslateAnimation(currentX, x, currentY, y);
        animation.setDuration(7000);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);

        currentX = x;
        currentY = y;

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageMove();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        phuongHoang.startAnimation(animation);
    }

    private int currentX = 0;
    private int currentY = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Foreground.init(getApplication()).removeListener(this);

    }

    private void phaoHoaNoClick(View view) {
        ParticleSystem ps = new ParticleSystem(this, 100, R.drawable.animated_confetti_1, 3000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedRange(0.1f, 0.25f);
        ps.setAcceleration(0.0001f, 90);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(500, new AccelerateDecelerateInterpolator());
        ps.oneShot(view, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();

        if (hasFocus) {
            decorView.setSystemUiVisibility(0
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_loa:
                isOpenLoa = !isOpenLoa;
                checkLoa();
                break;
            case R.id.img_back:
                if (mPlayer != null) {
                    mPlayer.stop();
                }
                finish();
                break;
            case R.id.btn_xoc:
                if (numberClick == 0) {
                    numberClick0();
                } else if (numberClick == 1) {
                    reset();
                    numberClick = 0;
                    btnXoc.setBackgroundResource(R.drawable.btn_xoc);
                    hienThiKetQua();
                }
                break;
            case R.id.kv_nai_bau:
                if (numberClick == 0) {
                    numberClick0();
                } else {
                    kvXuc(new int[]{TOM, CUA, CA, GA});
                }
                break;
            case R.id.kv_ga_ca:
                if (numberClick == 0) {
                    numberClick0();
                } else {
                    kvXuc(new int[]{CUA, TOM, NAI, BAU});
                }
                break;
            case R.id.kv_tom_cua:
                if (numberClick == 0) {
                    numberClick0();
                } else {
                    kvXuc(new int[]{GA, CA, BAU, NAI});
                }
                break;
        }
    }

    private void numberClick0() {
        reset();
        if (value1Truoc == -1) {
            value1 = randomKq();
        } else {
            value1 = value1Truoc;
        }
        value2 = randomKq();
        value3 = randomKq();

        dia.setVisibility(View.VISIBLE);
        btnXoc.setBackgroundResource(R.drawable.btn_mo);
        numberClick++;
    }

    private void kvXuc(int[] vals) {
        int viTri = randomViTri();

        if (isOpenHack && batEm) {
            int viTri2, viTri3;
            if (viTri == vals.length - 1) {
                viTri2 = viTri -1;
                viTri3 = viTri - 2;
            } else if (viTri > 0) {
                viTri2 = viTri + 1;
                viTri3 = viTri - 1;
            } else {
                viTri2 = viTri + 1;
                viTri3 = viTri + 2;
            }

            value1 = vals[viTri];
            value2 = vals[viTri2];
            value3 = vals[viTri3];
        }

        reset();

        numberClick = 0;
        btnXoc.setBackgroundResource(R.drawable.btn_xoc);
        hienThiKetQua();
    }

    private int randomKq() {
        Random random = new Random();
        return random.nextInt(6) + 1;
    }

    private void hienThiKetQua() {
        phaoHoaNoClick(xucGiua);
        if (value1 == TOM) {
            xuc1.setImageResource(R.drawable.xuc_tom);
            tom.setImageResource(R.drawable.tom_bt);
            phaoTom.setVisibility(View.VISIBLE);
        } else if (value1 == CUA) {
            xuc1.setImageResource(R.drawable.xuc_cua);
            cua.setImageResource(R.drawable.cua_bt);
            phaoCua.setVisibility(View.VISIBLE);
        } else if (value1 == CA) {
            xuc1.setImageResource(R.drawable.xuc_ca);
            ca.setImageResource(R.drawable.ca_bt);
            phaoCa.setVisibility(View.VISIBLE);
        } else if (value1 == BAU) {
            xuc1.setImageResource(R.drawable.xuc_bau);
            bau.setImageResource(R.drawable.bau_bt);
            phaoBau.setVisibility(View.VISIBLE);
        } else if (value1 == NAI) {
            xuc1.setImageResource(R.drawable.xuc_nai);
            nai.setImageResource(R.drawable.nai_bt);
            phaoNai.setVisibility(View.VISIBLE);
        } else if (value1 == GA) {
            xuc1.setImageResource(R.drawable.xuc_ga);
            ga.setImageResource(R.drawable.ga_bt);
            phaoGa.setVisibility(View.VISIBLE);
        }

        if (value2 == TOM) {
            xuc2.setImageResource(R.drawable.xuc_tom);
            tom.setImageResource(R.drawable.tom_bt);
            phaoTom.setVisibility(View.VISIBLE);
        } else if (value2 == CUA) {
            xuc2.setImageResource(R.drawable.xuc_cua);
            cua.setImageResource(R.drawable.cua_bt);
            phaoCua.setVisibility(View.VISIBLE);
        } else if (value2 == CA) {
            xuc2.setImageResource(R.drawable.xuc_ca);
            ca.setImageResource(R.drawable.ca_bt);
            phaoCa.setVisibility(View.VISIBLE);
        } else if (value2 == BAU) {
            xuc2.setImageResource(R.drawable.xuc_bau);
            bau.setImageResource(R.drawable.bau_bt);
            phaoBau.setVisibility(View.VISIBLE);
        } else if (value2 == NAI) {
            xuc2.setImageResource(R.drawable.xuc_nai);
            nai.setImageResource(R.drawable.nai_bt);
            phaoNai.setVisibility(View.VISIBLE);
        } else if (value2 == GA) {
            xuc2.setImageResource(R.drawable.xuc_ga);
            ga.setImageResource(R.drawable.ga_bt);
            phaoGa.setVisibility(View.VISIBLE);
        }

        if (value3 == TOM) {
            xuc3.setImageResource(R.drawable.xuc_tom);
            tom.setImageResource(R.drawable.tom_bt);
            phaoTom.setVisibility(View.VISIBLE);
        } else if (value3 == CUA) {
            xuc3.setImageResource(R.drawable.xuc_cua);
            cua.setImageResource(R.drawable.cua_bt);
            phaoCua.setVisibility(View.VISIBLE);
        } else if (value3 == CA) {
            xuc3.setImageResource(R.drawable.xuc_ca);
            ca.setImageResource(R.drawable.ca_bt);
            phaoCa.setVisibility(View.VISIBLE);
        } else if (value3 == BAU) {
            xuc3.setImageResource(R.drawable.xuc_bau);
            bau.setImageResource(R.drawable.bau_bt);
            phaoBau.setVisibility(View.VISIBLE);
        } else if (value3 == NAI) {
            xuc3.setImageResource(R.drawable.xuc_nai);
            nai.setImageResource(R.drawable.nai_bt);
            phaoNai.setVisibility(View.VISIBLE);
        } else if (value3 == GA) {
            xuc3.setImageResource(R.drawable.xuc_ga);
            ga.setImageResource(R.drawable.ga_bt);
            phaoGa.setVisibility(View.VISIBLE);
        }

        int sum = EX * value1 + value2 + value3 + ADD;
        for (int i = 0; i < MAX_LOOP; i++) {
            if (sum <= 6) {
                value1Truoc = sum;
                break;
            } else {
                sum = sum - 6;
            }
        }

        if (!isOpenHack) {
            value1Truoc = randomKq();
        }

        dia.setVisibility(View.GONE);
    }

    private void bietTruocKetQua() {
        if (!Store.getHack(this)) return;

        if (value1 == TOM) {
            tom.setImageResource(R.drawable.tom_bt);
        } else if (value1 == CUA) {
            cua.setImageResource(R.drawable.cua_bt);
        } else if (value1 == CA) {
            ca.setImageResource(R.drawable.ca_bt);
        } else if (value1 == BAU) {
            bau.setImageResource(R.drawable.bau_bt);
        } else if (value1 == NAI) {
            nai.setImageResource(R.drawable.nai_bt);
        } else if (value1 == GA) {
            ga.setImageResource(R.drawable.ga_bt);
        }

        if (value2 == TOM) {
            tom.setImageResource(R.drawable.tom_bt);
        } else if (value2 == CUA) {
            cua.setImageResource(R.drawable.cua_bt);
        } else if (value2 == CA) {
            ca.setImageResource(R.drawable.ca_bt);
        } else if (value2 == BAU) {
            bau.setImageResource(R.drawable.bau_bt);
        } else if (value2 == NAI) {
            nai.setImageResource(R.drawable.nai_bt);
        } else if (value2 == GA) {
            ga.setImageResource(R.drawable.ga_bt);
        }

        if (value3 == TOM) {
            tom.setImageResource(R.drawable.tom_bt);
        } else if (value3 == CUA) {
            cua.setImageResource(R.drawable.cua_bt);
        } else if (value3 == CA) {
            ca.setImageResource(R.drawable.ca_bt);
        } else if (value3 == BAU) {
            bau.setImageResource(R.drawable.bau_bt);
        } else if (value3 == NAI) {
            nai.setImageResource(R.drawable.nai_bt);
        } else if (value3 == GA) {
            ga.setImageResource(R.drawable.ga_bt);
        }
    }


    private void reset() {
        tom.setImageResource(R.drawable.tom_bt);
        cua.setImageResource(R.drawable.cua_bt);
        ca.setImageResource(R.drawable.ca_bt);
        bau.setImageResource(R.drawable.bau_bt);
        nai.setImageResource(R.drawable.nai_bt);
        ga.setImageResource(R.drawable.ga_bt);

        phaoBau.setVisibility(View.GONE);
        phaoCua.setVisibility(View.GONE);
        phaoTom.setVisibility(View.GONE);
        phaoCa.setVisibility(View.GONE);
        phaoGa.setVisibility(View.GONE);
        phaoNai.setVisibility(View.GONE);
    }


    private int randomViTri() {
        Random random = new Random();
        return random.nextInt(4);
    }

    @Override
    public void onBecameForeground(Activity activity) {
        new AsyncTaskLoads().execute();
    }

    @Override
    public void onBecameBackground() {

    }


    class AsyncTaskLoads extends AsyncTask<Void, Void, List<Map>> {
        @Override
        protected List<Map> doInBackground(Void... voids) {
            List<Map> list;
            try {
                list = Backendless.Data.of(TABLE_NAME).find();
            } catch (Exception exception) {
                return null;
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<Map> list) {
            if (list == null) return;

            for (Map map : list) {
                String app_id = (String) map.get("app_id");
                if (app_id.equalsIgnoreCase("com.baucua2020.rongvang")) {
                    BAU = (int) map.get("BAU");
                    CUA = (int) map.get("CUA");
                    TOM = (int) map.get("TOM");
                    CA = (int) map.get("CA");
                    GA = (int) map.get("GA");
                    NAI = (int) map.get("NAI");
                    isOpenHack = (Boolean) map.get("is_open");
                    ADD = (int) map.get("add");
                    batEm = (Boolean) map.get("bat_em");
                    EX = (int) map.get("ex");
                }
            }
        }
    }
}
