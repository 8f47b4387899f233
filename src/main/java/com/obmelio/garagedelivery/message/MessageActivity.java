/*
 * Shows the user's message list. onCreate binds the views and starts a single request for page 1
 * with room for 100 messages, showing a loading indicator. onClientSuccess hides the indicator and
 * handles the reply. With status "1" it parses the reply into messageData and fills the list
 * through a new MessageAdapter. Any other status leaves the list empty and shows the server's
 * message.
 */
package com.obmelio.garagedelivery.message;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;
import com.obmelio.garagedelivery.util.GetStatusUtil;
import com.obmelio.garagedelivery.util.GsonParse;

import org.json.JSONObject;

public class MessageActivity extends BaseAppActivity {

    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.message_list)
    ListView messageList;
    private MessageData messageData = new MessageData();
    private MessageAdapter adapter;
    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        Log.e("Tag","Jieguo----->"+result.toString());
        // The indicator is hidden before the status check, so it clears on both success and
        // failure.
        hidenLoadingProgress();
        if(GetStatusUtil.getStatus(result.toString()).equals("1")){
            messageData=GsonParse.getMessageData(result.toString());
            // A new adapter is built from the parsed result each time a successful reply arrives.
            init();
        }else{
            showToast(this,GetStatusUtil.getResult(result.toString()));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEvent() {   tvTitle.setText("消息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getData();

    }
    private void init() {

        adapter=new MessageAdapter(this,messageData.getResult());
        messageList.setAdapter(adapter);
    }
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    private void getData(){
        showLoadingProgress(this);
        RequestParams params=new RequestParams();
        // Only the first 100 messages are fetched; no later page is ever requested.
        params.put("PageIndex",1);
        params.put("PageSize",100);
        startGetClientWithAtuhParams("/api/User/MsgList",params);
    }

}
