package com.solvovel.baucuaphaohoa2019;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'btnBack'", ImageView.class);
    target.nai = Utils.findRequiredViewAsType(source, R.id.nai, "field 'nai'", ImageView.class);
    target.bau = Utils.findRequiredViewAsType(source, R.id.bau, "field 'bau'", ImageView.class);
    target.ga = Utils.findRequiredViewAsType(source, R.id.ga, "field 'ga'", ImageView.class);
    target.tom = Utils.findRequiredViewAsType(source, R.id.tom, "field 'tom'", ImageView.class);
    target.cua = Utils.findRequiredViewAsType(source, R.id.cua, "field 'cua'", ImageView.class);
    target.ca = Utils.findRequiredViewAsType(source, R.id.ca, "field 'ca'", ImageView.class);
    target.btnXoc = Utils.findRequiredViewAsType(source, R.id.btn_xoc, "field 'btnXoc'", RelativeLayout.class);
    target.bat = Utils.findRequiredViewAsType(source, R.id.img_bat, "field 'bat'", RelativeLayout.class);
    target.dia = Utils.findRequiredViewAsType(source, R.id.img_dia, "field 'dia'", RelativeLayout.class);
    target.xuc1 = Utils.findRequiredViewAsType(source, R.id.xuc1, "field 'xuc1'", ImageView.class);
    target.xuc2 = Utils.findRequiredViewAsType(source, R.id.xuc2, "field 'xuc2'", ImageView.class);
    target.xuc3 = Utils.findRequiredViewAsType(source, R.id.xuc3, "field 'xuc3'", ImageView.class);
    target.phuongHoang = Utils.findRequiredViewAsType(source, R.id.phuong_hoang, "field 'phuongHoang'", GifImageView.class);
    target.kvNaiBau = Utils.findRequiredViewAsType(source, R.id.kv_nai_bau, "field 'kvNaiBau'", Button.class);
    target.kvGaCa = Utils.findRequiredViewAsType(source, R.id.kv_ga_ca, "field 'kvGaCa'", Button.class);
    target.kvTomCua = Utils.findRequiredViewAsType(source, R.id.kv_tom_cua, "field 'kvTomCua'", Button.class);
    target.tvPhao = Utils.findRequiredViewAsType(source, R.id.tv_phao, "field 'tvPhao'", TextView.class);
    target.xucGiua = Utils.findRequiredViewAsType(source, R.id.xuc_giua, "field 'xucGiua'", ImageView.class);
    target.phaoBau = Utils.findRequiredViewAsType(source, R.id.phao_bau, "field 'phaoBau'", GifImageView.class);
    target.phaoCua = Utils.findRequiredViewAsType(source, R.id.phao_cua, "field 'phaoCua'", GifImageView.class);
    target.phaoTom = Utils.findRequiredViewAsType(source, R.id.phao_tom, "field 'phaoTom'", GifImageView.class);
    target.phaoCa = Utils.findRequiredViewAsType(source, R.id.phao_ca, "field 'phaoCa'", GifImageView.class);
    target.phaoGa = Utils.findRequiredViewAsType(source, R.id.phao_ga, "field 'phaoGa'", GifImageView.class);
    target.phaoNai = Utils.findRequiredViewAsType(source, R.id.phao_nai, "field 'phaoNai'", GifImageView.class);
    target.imgLoa = Utils.findRequiredViewAsType(source, R.id.img_loa, "field 'imgLoa'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.nai = null;
    target.bau = null;
    target.ga = null;
    target.tom = null;
    target.cua = null;
    target.ca = null;
    target.btnXoc = null;
    target.bat = null;
    target.dia = null;
    target.xuc1 = null;
    target.xuc2 = null;
    target.xuc3 = null;
    target.phuongHoang = null;
    target.kvNaiBau = null;
    target.kvGaCa = null;
    target.kvTomCua = null;
    target.tvPhao = null;
    target.xucGiua = null;
    target.phaoBau = null;
    target.phaoCua = null;
    target.phaoTom = null;
    target.phaoCa = null;
    target.phaoGa = null;
    target.phaoNai = null;
    target.imgLoa = null;
  }
}
