/*
 * Channel list screen. It reads the ChannelBean passed under EXTRA_CHANNEL, takes its title, and
 * shows a GroupAdapter list. The list is filled by one page-1 load of that channel, using the
 * channel's type. The extra must be present, because its getters are called without a null check.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import tsou.adapter.GroupAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * 栏目列表页：显示栏目各项的标题和图片
 */
public class ListShow extends Activity {
	public static final String EXTRA_CHANNEL = "ChannelBean";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra(EXTRA_CHANNEL);
		setTitle(channel.getTitle());
		ListView listView = new ListView(this);
		final GroupAdapter adapter = new GroupAdapter(this);
		listView.setAdapter(adapter);
		setContentView(listView);
		new CommonAsyncTask(this).taskGetList(channel.getId(), channel.getType(), "", "", 1,
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result, Async.LoadedFrom loadedFrom) {
						// The list is replaced on every result, including a failed load, which
						// delivers an empty list.
						adapter.refresh(result.list);
					}
				});
	}
}
