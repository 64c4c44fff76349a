/*
 * Shows a paged list of one-minute speech recordings under a scrolling marquee of horn messages,
 * and plays a recording when its image is tapped. initData sends three requests, and each reply
 * comes back through onhttpSuccess or onhttpFailed, keyed by msgWhat. A tap downloads the item's
 * voice file, then plays it with RxAudioPlayer. The adapter callbacks, the play callbacks and the
 * lifecycle methods share page, position, isPlay and newSpeechBean, and each playback change calls
 * notifyDataSetChanged so the rows redraw from the items' state fields.
 */
package com.alvatia.yidui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.HomeHornBean;
import com.alvatia.yidui.model.SpeechBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.DownloadUtils;
import com.alvatia.yidui.utils.EmptyViewUtil;
import com.alvatia.yidui.view.MarqueeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the load-more listener so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class OneMinuteSpeechActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


	@BindView(R.id.tv_title_back)
	TextView tvTitleBack;
	@BindView(R.id.tv_title_center)
	TextView tvTitleCenter;
	@BindView(R.id.tv_title_info_up)
	TextView tvTitleInfoUp;
	@BindView(R.id.tv_title_info_down)
	TextView tvTitleInfoDown;
	@BindView(R.id.ll_title_info)
	LinearLayout llTitleInfo;
	@BindView(R.id.tv_title_report)
	TextView tvTitleReport;
	@BindView(R.id.iv_title_report)
	TextView ivTitleReport;
	@BindView(R.id.recycleView)
	RecyclerView rc;
	@BindView(R.id.srl_speech)
	SmartRefreshLayout srlSpeech;
	@BindView(R.id.btn_speech_new)
	Button btnSpeechNew;
	private BaseQuickAdapter adapter;

	private List<SpeechBean> speekList=new ArrayList<>();
	/**
	 * Next page to request: it starts at 1, is reset to 1 by pull-to-refresh, and rises only after
	 * a reply that holds items.
	 */
	private int page =1;
	private View emptypView;
	/**
	 * List index of the item last tapped for playback, which is its adapter position minus one for
	 * the header; it is used to reset that item and to find its row.
	 */
	private int position=0;
	MarqueeView tvMessage;//走马灯
	private List<String> hornList= new ArrayList<>();
	private SpeechBean newSpeechBean;
	/**
	 * True from a tap until playback completes, fails, or is stopped by another tap or by onPause;
	 * onComplete reports the play only while this is still true.
	 */
	private boolean isPlay =false;
	private  MediaPlayer mediaPlayer;
	/**
	 * Six backgrounds, indexed by an item's colour value 1 to 6, minus one.
	 */
	private  int[] backDraw={R.mipmap.bg_red,R.mipmap.bg_blue,R.mipmap.bg_gree,R.mipmap.bg_green_1,R.mipmap.bg_orange,R.mipmap.bg_purple};

	/**
	 * Built in onCreate and shown only when request 110057 fails with code "404".
	 */
	private Dialog permissionDialog;
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_one_minute_speech);

		initRecyclerView();
		ivTitleReport.setVisibility(View.VISIBLE);
		ivTitleReport.setText("新建");
		ivTitleReport.setBackgroundResource(R.drawable.bg_login_dark_bt);
		ivTitleReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jump(NewSpeechActivity.class);
			}
		});
		tvTitleCenter.setText("一分钟路演");
		emptypView = LayoutInflater.from(this).inflate(R.layout.public_list_empty, null);

	}

	@Override
	protected void initData() {
		mediaPlayer=new MediaPlayer();

		// Replies arrive asynchronously in onhttpSuccess or onhttpFailed, so the adapter and
		// marquee built in initView must exist before these calls.
		HttpMethod.roadCheckUser(this, this);
		HttpMethod.oneMinute(this, this, page);
		HttpMethod.getHorn(this, this,"7");
	}

	private void initRecyclerView() {
		final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
		rc.setLayoutManager(linearLayoutManager);

		adapter= new BaseQuickAdapter<SpeechBean, BaseViewHolder>(speekList,R.layout.item_one_minute_speech) {

			// One counter shared by every convert call of this adapter, and only advanced for
			// items with is_play == 1.
			int i=0;
			@Override
			protected void convert(final BaseViewHolder helper, final SpeechBean item) {
				final ImageView iv= helper.getView(R.id.iv_item_minute);
				// Each time this branch runs, i takes the values 1,2,3,4,5,0,1,..., so a first
				// colour becomes 2,3,4,5,6,1,... and always stays within 1 to 6. An item keeps its
				// colour once set, so it does not change when the row is rebound.
				if(item.getIs_play()==1){
					i++;
					if(i>5){
						i=0;
					}
					if(item.getColor()==0){
						item.setColor(i+1);
					}
					// For example, colour 3 loads backDraw[2].
					Glide.with(OneMinuteSpeechActivity.this).load(backDraw[item.getColor()-1]).into(iv);
				}else{
					Glide.with(OneMinuteSpeechActivity.this).load(R.mipmap.bg_gray).into(iv);
				}
				helper.setText(R.id.tv_speech_title,item.getTitle());
				ImageView  headView= helper.getView(R.id.iv_speech_head);
				Glide.with(OneMinuteSpeechActivity.this).load(item.getImg()).placeholder(R.mipmap.morentouxiang).fallback(R.mipmap.morentouxiang).
						into(headView);
				headView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle=new Bundle();
						bundle.putInt("userId",item.getUid());
						jump(MyMainPageActivity.class,bundle);
					}
				});
				final TextView tv_item_play= helper.getView(R.id.tv_item_play);
				View  imgView = helper.getView(R.id.rl_item_img);

				// State 1 is set when playback subscribes and is cleared on error, on completion,
				// on another tap and in onPause.
				if(item.getState()==1){
					tv_item_play.setText("播放中...");
				}else{
					tv_item_play.setText("点击播放");
				}
				imgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Kept so onPause can clear this item's playing state.
						newSpeechBean=item;
						LogUtils.i("当前点击了:"+helper.getPosition()+"   上次点击"+position);
						// Clears the previously tapped item; get throws if position is past the
						// end of a list that has since shrunk, and the catch drops that case.
						try {
							speekList.get(position).setState(0);
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Stops any current playback first. The old row may be off screen, so
						// findViewByPosition can return null, and the catch covers that.
						if (isPlay){
							RxAudioPlayer.getInstance().stopPlay();
							isPlay=false;
							try {
								View view=	linearLayoutManager.findViewByPosition(position);
								TextView tv1=view.findViewById(R.id.tv_item_play);
								tv1.setText("点击播放");
							} catch (Exception e) {
								e.printStackTrace();

							}
							// Tapping the item that is playing only stops it: a tap at adapter
							// position 3 gives index 2, and if position is already 2 the method
							// returns here.
							if (position==helper.getPosition()-1){
								return;
							}
						}
						isPlay=true;
						// the header view takes adapter position 0
						position=helper.getPosition()-1;
						// The voice file is downloaded first, then played from the local file in
						// finish.
						DownloadUtils.getInstance().start("http://test.speech.example/"+item.getVoice(), new DownloadUtils.OnDownloadListener() {

							@Override
							public void start() {
								tv_item_play.setText("加载中...");
							}

							@Override
							public void progress(float progress) {
								Toast.makeText(mContext,progress+"",Toast.LENGTH_SHORT).show();
							}

							@Override
							public void finish(File file) {

								// Plays on an IO thread and delivers callbacks on the main thread,
								// so they can change views and the adapter.
								RxAudioPlayer.getInstance().play(PlayConfig.file(file).looping(false).streamType(AudioManager.STREAM_MUSIC).build())
										.subscribeOn(Schedulers.io())
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Observer<Boolean>() {
											@Override
											public void onSubscribe(@NonNull Disposable d) {
												// Subscription marks the item as playing before any
												// sound is reported.
												item.setState(1);
												adapter.notifyDataSetChanged();
											}

											@Override
											public void onNext(@NonNull Boolean aBoolean) {
											}

											@Override
											public void onError(@NonNull Throwable e) {
												isPlay=false;
												item.setState(0);
												adapter.notifyDataSetChanged();
											}

											// On completion the item is marked as played: gray
											// background and is_play 0, so later binds also show
											// gray.
											@Override
											public void onComplete() {
												item.setState(0);
												Glide.with(OneMinuteSpeechActivity.this).load(R.mipmap.bg_gray).into(iv);
												item.setIs_play(0);
												adapter.notifyDataSetChanged();
												// Skips the report when playback was already stopped
												// by another tap or by onPause, which clear isPlay.
												// Otherwise it clears the flag and sends showPlay
												// with the item id.
												if (!isPlay)
													return;
												isPlay=false;
												HttpMethod.showPlay(OneMinuteSpeechActivity.this,OneMinuteSpeechActivity.this,item.getId());
											}
										});


							}

							@Override
							public void error() {
								// A failed download clears the flag so the next tap starts fresh,
								// and shows an error text on this row.
								isPlay = false;
								tv_item_play.setText("播放异常");
							}
						});

					}
				});

			}
		};
		adapter.setEnableLoadMore(true);
		adapter.setOnLoadMoreListener(this);
		rc.setAdapter(adapter);
		// The header holds the marquee and takes adapter position 0, which is why item positions
		// are offset by one.
		View view = LayoutInflater.from(this).inflate(R.layout.public_hore, null);
		AutoUtils.auto(view);
		tvMessage =view.findViewById(R.id.tv_message);
		adapter.addHeaderView(view);
		rc.setAdapter(adapter);

		srlSpeech.setRefreshHeader(new MaterialHeader(this));
		srlSpeech.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Page 1 makes the next reply clear the list before adding rows; playback is
				// stopped because those rows are about to be replaced.
				page = 1;
				HttpMethod.oneMinute(OneMinuteSpeechActivity.this, OneMinuteSpeechActivity.this, page);
				RxAudioPlayer.getInstance().stopPlay();

			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		showPermissionDialog();
	}



	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Clearing isPlay before stopping playback keeps onComplete from reporting a play that
			// was cut short.
			isPlay=false;
			if(null!=newSpeechBean){
				newSpeechBean.setState(0);
			}
			RxAudioPlayer.getInstance().stopPlay();
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxAudioPlayer.getInstance().stopPlay();
		// Releases the player created in initData.
		mediaPlayer.release();
	}

	@Override
	public void onhttpSuccess(String result, int msgWhat) {
		super.onhttpSuccess(result, msgWhat);
		switch (msgWhat) {

			case HttpMethod.HTTP_GET_HORN:
				// Each horn reply adds its contents to hornList, and the marquee restarts with the
				// whole list.
				List<HomeHornBean> runningList= JSONArray.parseArray(result,HomeHornBean.class);
				for (HomeHornBean item: runningList) {
					hornList.add(item.getContent());
				}
				tvMessage.startWithList(hornList);
				break;
			case HttpMethod.HTTTP_ONE_MINUTE:
				// Closes both the pull-to-refresh and the load-more spinners, whichever one
				// started this request.
				srlSpeech.finishRefresh();
				adapter.loadMoreEnd();
				if (page==1){
					speekList.clear();
				}
				List<SpeechBean>  list=JSONArray.parseArray(result, SpeechBean.class);
				// A non-empty page moves page forward and re-attaches the load-more listener. An
				// empty page detaches it, so no more page requests are made until a refresh.
				if (list.size()>0){
					++page;
					speekList.addAll(list);
					adapter.setOnLoadMoreListener(this);
				}else{
					adapter.setOnLoadMoreListener(null);
				}
				// The empty view is shown only when no items are held at all, not just when this
				// page was empty.
				if (speekList.size()<=0){
					adapter.setEmptyView(EmptyViewUtil.getEmptyView(this,"暂无数据"));
				}else{
					adapter.removeHeaderView(emptypView);
				}

				adapter.notifyDataSetChanged();

				break;

		}
	}


	@Override
	public void onhttpFailed(String result, int msgWhat, String code) {
		super.onhttpFailed(result, msgWhat, code);
		switch (msgWhat) {

			case HttpMethod.HTTTP_ONE_MINUTE:
				srlSpeech.finishRefresh();
				adapter.loadMoreFail();
				// Falls back to a fixed message when the failure carries no text.
				if (TextUtils.isEmpty(result)){
					ToastUtils.showShort("位置异常");
				}else {
					ToastUtils.showShort(result);
				}

				break;
			// Only a "404" code for this request shows the dialog, and dismissing it in any way
			// closes the activity.
			case 110057:
				if (TextUtils.equals(code, "404")) {
					permissionDialog.show();
					permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							finish();
						}
					});
				}
				break;
		}
	}

	@OnClick({R.id.tv_title_back,R.id.btn_speech_new})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_title_back:
				finish();
				break;
			case R.id.btn_speech_new:
				jump(NewSpeechActivity.class);
				break;
		}
	}
	@Override
	public void onLoadMoreRequested() {
		// page already points past the last page loaded, because it is increased after each
		// non-empty reply.
		HttpMethod.oneMinute(this, this, page);
	}
	/**
	 * Only builds the dialog and keeps it in permissionDialog; onhttpFailed decides whether to
	 * show it. Its button only dismisses it, which closes the activity once the 110057 handler has
	 * set the dismiss listener.
	 */
	private void showPermissionDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_bangbang_permission, null);
		Button btnDialogOk = view.findViewById(R.id.btn_dialog_know);
		btnDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				permissionDialog.dismiss();
			}
		});
		AutoUtils.autoSize(view);
		permissionDialog = DialogUtil.showDialogCenter(this,view,300);
	}

}
