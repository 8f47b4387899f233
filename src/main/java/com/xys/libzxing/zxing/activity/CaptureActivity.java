package com.xys.libzxing.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.xys.libzxing.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫
 * <p>
 * With isNormal true (the default) the first decoded text ends the screen with RESULT_OK and the
 * extras result, isNormal and type. With isNormal false (warehouse round for one driver) each new
 * code joins the list, and 完成 returns them joined with commas. Back returns no result.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView sv_preview;
    private ArrayAdapter<String> adapter;
    /**
     * Parcel codes of the warehouse round, each once, in scan order.
     */
    private final List<String> codes = new ArrayList<>();
    private Camera camera;
    private boolean hasSurface = false;
    private boolean isNormal = true;
    private int type = 0;
    private MultiFormatReader reader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Intent intent = getIntent();
        isNormal = intent.getBooleanExtra("isNormal", true);
        type = intent.getIntExtra("type", 0);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (intent.getStringExtra("title") != null) {
            tv_title.setText(intent.getStringExtra("title"));
        }
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The parcel query tool passes the last SearchTool answer and the next number.
        if (intent.hasExtra("result")) {
            TextView tv_result = (TextView) findViewById(R.id.tv_result);
            tv_result.setText(intent.getStringExtra("result"));
            tv_result.setVisibility(View.VISIBLE);
        }
        if (intent.hasExtra("num")) {
            TextView tv_num = (TextView) findViewById(R.id.tv_num);
            tv_num.setText("编号：" + intent.getStringExtra("num"));
            tv_num.setVisibility(View.VISIBLE);
        }

        if (!isNormal) {
            // The driver and his booking, from AfterScanDriver, above the list of parcels.
            findViewById(R.id.ll_driver).setVisibility(View.VISIBLE);
            Glide.with(this).load(intent.getStringExtra("image")).into((ImageView) findViewById(R.id.im_driver));
            ((TextView) findViewById(R.id.tv_driver)).setText("司机：" + intent.getStringExtra("name")
                    + "\n编号：" + intent.getStringExtra("ID") + "\n车牌：" + intent.getStringExtra("code"));
            ((TextView) findViewById(R.id.tv_info)).setText("待入库包裹：" + intent.getIntExtra("count", 0)
                    + "\n单号示例：" + intent.getStringExtra("expressNumber") + "\n预约信息：" + intent.getStringExtra("info"));
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes);
            ((ListView) findViewById(R.id.lv_codes)).setAdapter(adapter);
            findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("result", TextUtils.join(",", codes));
                    data.putExtra("isNormal", false);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        // QR for the codes the app makes, the common 1D formats for parcel labels.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader = new MultiFormatReader();
        reader.setHints(hints);

        sv_preview = (SurfaceView) findViewById(R.id.sv_preview);
        sv_preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyDeliveryActivity opens this screen without asking for the camera first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("TAG", "Camera.open: " + e);
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(sv_preview.getHolder());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granted: the onResume that follows opens the camera.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "您拒绝了权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * The preview display needs a created surface, so the preview starts here or in onResume,
     * whichever comes last.
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Each NV21 frame is decoded here on the main thread. A 1D code held across a portrait screen
     * lies upright in the landscape frame, so a frame that fails is tried once more turned.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (isFinishing()) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        String text = decode(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false));
        if (text == null) {
            byte[] turned = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    turned[x * h + h - 1 - y] = data[y * w + x];
                }
            }
            text = decode(new PlanarYUVLuminanceSource(turned, h, w, 0, 0, h, w, false));
        }
        if (text == null) {
            return;
        }
        Log.e("TAG", "onPreviewFrame: " + text);
        if (isNormal) {
            Intent intent = new Intent();
            intent.putExtra("result", text);
            intent.putExtra("isNormal", true);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
        } else if (!codes.contains(text)) {
            codes.add(text);
            adapter.notifyDataSetChanged();
        }
    }

    private String decode(PlanarYUVLuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
