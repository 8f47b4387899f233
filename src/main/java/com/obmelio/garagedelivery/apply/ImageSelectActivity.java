/*
 * Lists the device's JPEG and PNG images in a grid and returns the one tapped. onCreate binds
 * views, then getImageData reads file paths from MediaStore into list, and setView hands that list
 * to a PhotoAdapter on the GridView. A tap sets result code 2 with a "data" extra holding the
 * image as a file URI and finishes. The back button finishes without setting a result here.
 */
package com.obmelio.garagedelivery.apply;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.base.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageSelectActivity extends BaseAppActivity {
    @Bind(R.id.im_back)
    ImageView imBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_list)
    GridView imageList;
    private   PhotoAdapter adapter;
    private String[] fileUris;
    private String[] paths;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getImageData();

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    // 得到本地所有照片
    private List<String> list = new ArrayList<String>();

    private void getImageData() {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // A null projection returns every column; the two placeholders take image/jpeg and
            // image/png, and sorting by DATE_MODIFIED with no direction puts the oldest first.
            cursor = contentResolver.query(uri,
                    null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[] { "image/jpeg", "image/png" },
                    MediaStore.Images.Media.DATE_MODIFIED);
            if (cursor != null) {

                Log.e("Tag","cursor.length------>"+cursor.getColumnCount());

                while (cursor.moveToNext()) {
                    // 获取图片的路径
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    list.add(path);
                }
                cursor.close();
            }else{
                Log.e("错误------>","c");
            }

        } finally{
            // The finally block closes the cursor even if reading a row throws; an exception from
            // close is swallowed.
            if(cursor != null){
                try {
                    cursor.close();
                } catch (Exception e) {}}
        }
        // Runs even when the query returns null, leaving an empty grid.
        setView();
    }
    private void setView() {
        fileUris=new String[list.size()];
        paths=new String[list.size()];
        for(int i=0;i<list.size();i++){
            fileUris[i] = "file:/"+list.get(i);
            paths[i]=list.get(i);
        }

       adapter=new PhotoAdapter(ImageSelectActivity.this,list);
        imageList.setAdapter(adapter);
       imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("data","file://"+list.get(position));
                setResult(2,intent);
                finish();
            }
        });
    }
}
