package com.torvedor.tuoche.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class PdfUtils {

    /**
     * 向pdf写文字
     *
     * @param inputStream       pdf模板
     * @param path              生成的路径
     * @param textMap 表单名与值的map，为null时抹平表单
     *                          值以.jpg或.png结尾时按图片处理（图片会自动缩放适应表单大小），其他为普通文字
     * @throws Exception 抛出所有的异常
     */
    public static void writeTextToPdf(InputStream inputStream, String path, Map<String, String> textMap) throws Exception {
        // IDENTITY_H gives a horizontal Unicode encoding, which the Chinese field values need from
        // this font.
        String FONT = "assets/fonts/kaiti.ttf"; // 字体样式
        BaseFont bf;
        bf = BaseFont.createFont(FONT, BaseFont.IDENTITY_H, false);
        PdfReader reader;
        FileOutputStream out;
        PdfStamper stamper;

        reader = new PdfReader(inputStream);
        out = null;
        try {
            // 输出流
            out = new FileOutputStream(path);
            stamper = new PdfStamper(reader, out);
            // 获取表单
            AcroFields form = stamper.getAcroFields();
            // A null map flattens the fields into static page content, and no values are written.
            if (null == textMap) {
                stamper.setFormFlattening(true);
                Log.e("文档", "抹平表单");
            } else {
                for (Map.Entry entry : textMap.entrySet()) {
                    //如果附的是jpg或者png格式的，则默认为图片类型的签名，否则按文字写入.
                    if (!TextUtils.isEmpty((String) entry.getValue())
                            && (((String) entry.getValue()).endsWith(".jpg")
                            || ((String) entry.getValue()).endsWith(".png"))) {
                        writeImgToPdf(stamper, form, (String) entry.getKey(), (String) entry.getValue());
                    } else {
                        // The font is set before setField so the field's appearance is built with it.
                        form.setFieldProperty((String) entry.getKey(), "textfont", bf, null);
                        form.setField((String) entry.getKey(), (String) entry.getValue(), (String) entry.getValue());
                    }
                }
            }
            // The stamper must close before the reader, because closing writes the output from the
            // reader's data.
            stamper.close();
        } finally {
            if (out != null) {
                out.close();
            }
            reader.close();
        }
        Log.e("文档", "pdf文档编辑成功");

    }



    /**
     * With a non-null map this only logs every form field name. Nothing from the map is written,
     * and the output is an unmodified copy.
     */
    public static void writeTextToPdfTest(InputStream inputStream, String path, Map<String, String> textMap) throws Exception {
        String FONT = "assets/fonts/xingshu.TTF"; // 字体样式
        BaseFont.createFont(FONT, BaseFont.IDENTITY_H, false);
        PdfReader reader;
        FileOutputStream out;
        PdfStamper stamper;

        reader = new PdfReader(inputStream);
        // 输出流
        out = new FileOutputStream(path);
        stamper = new PdfStamper(reader, out);
        // 获取表单
        AcroFields form = stamper.getAcroFields();
        if (null == textMap) {
            stamper.setFormFlattening(true);
        } else {
            Map<String, AcroFields.Item> fields = form.getFields();
            for (Map.Entry entry1 : fields.entrySet()) {
                Log.e("文档", "key==" + (String) entry1.getKey());
            }
        }
        stamper.close();
        reader.close();
        Log.e("文档", "pdf文档编辑成功");

    }

    /**
     * @param stamper
     * @param form
     * @param key
     * @param signImgName
     * @throws Exception
     */
    public static void writeImgToPdf(PdfStamper stamper, AcroFields form, String key, String signImgName) throws Exception {
        Log.e("文档", "表单：" + key);
        // The field must exist and have a widget. Only its first placement (page and rectangle) is
        // used.
        List<AcroFields.FieldPosition> fieldPositions = form.getFieldPositions(key);
        int pageNo = fieldPositions.get(0).page;
        Rectangle signRect = fieldPositions.get(0).position;
        float x = signRect.getLeft();
        float y = signRect.getBottom();
        Log.e("文档", "sign==x=" + x + "  y==" + y);
        Image image = Image.getInstance(signImgName);
        // Over-content is drawn above the existing page content, so the image covers the field.
        PdfContentByte overContent = stamper.getOverContent(pageNo);
        //调整图片大小和表单大小相适应
        image.scaleToFit(signRect.getWidth(), signRect.getHeight());
        Log.e("文档", "left=" + signRect.getLeft() + "top=" + signRect.getTop() + "right=" + signRect.getRight() + "bootm=" + signRect.getBottom());
        //直接设置xy坐标
        image.setAbsolutePosition(x, y);
        //添加图片
        overContent.addImage(image);

    }

    /**
     * pdf第一页转图片
     *
     * @param pdfPath
     * @param picPath
     * @throws Exception
     */
    public static void pdfTojpg(Context context, String pdfPath, String picPath) throws Exception {
        // Only page 0 is rendered. Sizes are in points, one pixel per point, so an A4 page
        // (595×842 pt) becomes a 595×842 bitmap.
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY) ;
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        PdfDocument pdfDocument = pdfiumCore.newDocument(fileDescriptor);
        pdfiumCore.openPage(pdfDocument, 0);
        int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
        int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        pdfiumCore.renderPageBitmap(pdfDocument,bitmap,0,0,0, width,height);
        // The document can close here because the bitmap already holds the rendered pixels.
        pdfiumCore.closeDocument(pdfDocument); // important!
        FileOutputStream out = new FileOutputStream(new File(picPath));
        // JPEG at quality 100. Any transparency in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,out);

        out.flush();
        out.close();
        Log.e("文档", "pdf转jpg完成");
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
    }


    /**
     * 两个条件元素居中
     * @param imgpath
     * @param ySize
     * @param path
     * @throws IOException
     * @throws DocumentException
     */
    public void addImageToPdfCenterH(String imgpath,
                                     float xSize,float ySize, String path)
            throws IOException, DocumentException {
        //定义画板
        Document document = new Document(PageSize.A4, 50, 50, 30, 30);
        //获取写入方式
        PdfWriter.getInstance(document,
                new FileOutputStream(path));
        //打开画板
        document.open();



        // The page is A4 (595×842 pt) with 50 pt side and 30 pt top/bottom margins, leaving 495 pt
        // of width. MIDDLE centers horizontally only.
        Image image = Image.getInstance(imgpath);
        image.setAlignment(Image.MIDDLE);

        // The ratio is kept, so only the limiting side reaches its bound: 1000×500 into 400×400
        // gives 400×200.
        image.scaleToFit(xSize, ySize);
        document.add(image);


        //关闭画板
        document.close();
    }
}
