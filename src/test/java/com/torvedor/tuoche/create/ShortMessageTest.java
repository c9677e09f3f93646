package com.torvedor.tuoche.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvedor.tuoche.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The insurer SMS rules behind the insurer order: which parser a message goes to and what it reads. */
@RunWith(RobolectricTestRunner.class)
public class ShortMessageTest {

    private static void expect(Map<String, String> map, String userName, String userPhone, String carPlate,
                               String car, String carAddr) {
        assertEquals(userName, map.get("userName"));
        assertEquals(userPhone, map.get("userPhone"));
        assertEquals(carPlate, map.get("carPlate"));
        assertEquals(car, map.get("car"));
        assertEquals(carAddr, map.get("carAddr"));
    }

    @Test
    public void reportedCarMessagesReadSenderCarAndRepairShop() {
        // ASCII punctuation and line breaks are normalised before matching.
        Map<String, String> map = Utils.parseShortMsg("【浙江人保财险】报案车,报案号:RDAA2026001,车牌号:浙A12345,"
                + "品牌:大众速腾,报案人:王五,联系电话:13700001111,\n出险地点:浙江省-杭州市-西湖区-文三路100号,"
                + "出险时间:2026-12-17 10:00,推荐维修单位:杭州之江宝马4S店, 维修单位联系人:陈店长,维修单位联系电话:13800000013。");
        expect(map, "王五", "13700001111", "浙A12345", "大众速腾", "浙江省-杭州市-西湖区-文三路100号");
        assertEquals("杭州之江宝马4S店", map.get("reciveCarAddr"));
        assertEquals("陈店长", map.get("reciveUserName"));
        assertEquals("13800000013", map.get("reciveUserPhone"));

        // The 标的车 form of the same sender goes to its own rules; it names no person or model.
        map = Utils.parseShortMsg("【浙江人保财险】标的车，查勘,RDAA2026002,浙B54321,,13600002222,地点宁波市鄞州区天童南路,请尽快");
        expect(map, "", "13600002222", "浙B54321", "无", "宁波市鄞州区天童南路");

        map = Utils.parseShortMsg("【人保财险】标的车，查勘，案号RDAA2026003，浙C11111，车名别克英朗， 联系电话13500003333，"
                + "地点温州市鹿城区人民路，出险时间2026-12-17，当前出险事故非单方事故");
        expect(map, "人保客户", "13500003333", "浙C11111", "别克英朗", "温州市鹿城区人民路");

        // Each 宁波网约车 field is read on its own: a missing one reads as empty.
        map = Utils.parseShortMsg("【宁波人保网约车】报案人：赵六，联系电话：13400004444，车牌号：浙B88888，"
                + "出险地点：宁波市海曙区中山西路，推荐维修单位：宁波奔驰4S店，维修单位联系人：孙经理，维修单位联系电话：13300005555。");
        expect(map, "赵六", "13400004444", "浙B88888", "", "宁波市海曙区中山西路");
        assertEquals("孙经理", map.get("reciveUserName"));
    }

    @Test
    public void surveyMessagesOfTheOtherInsurers() {
        expect(Utils.parseShortMsg("【杭州人民保险】查勘任务：RDAA2026004钱七，标浙A66666，丰田卡罗拉，追尾，杭州市拱墅区莫干山路，单方，请联系"),
                "钱七", "", "浙A66666", "丰田卡罗拉", "杭州市拱墅区莫干山路");
        expect(Utils.parseShortMsg("【杭州人保财险】[消息]查勘：RDAA2026005周八，标浙A77777，本田雅阁，追尾，杭州市滨江区江南大道，单方，速去。   13200006666"),
                "周八", "13200006666", "浙A77777", "本田雅阁", "杭州市滨江区江南大道");
        expect(Utils.parseShortMsg("【中国人寿财险】事故号2026006 车牌号浙A99999联系人吴九 手机号13100007777 出险时间2026-12-17 出险地点杭州市上城区解放路"),
                "吴九", "13100007777", "浙A99999", "无", "杭州市上城区解放路");
        expect(Utils.parseShortMsg("【永安保险】查勘地点：杭州市西湖区文三路100号 郑十13000008888 浙A12121大众朗逸轿车 请尽快"),
                "郑十", "13000008888", "浙A12121", "大众朗逸轿车", "杭州市西湖区文三路100号");
        expect(Utils.parseShortMsg("案件提醒,联系人:冯一(138-0000-9999),被保险人:冯一(浙A31313，日产轩逸),时间:2026-12-17,"
                        + "查勘地点:杭州市西湖区古墩路,请尽快【紫金保险】"),
                "冯一", "13800009999", "浙A31313", "日产轩逸", "杭州市西湖区古墩路");
        expect(Utils.parseShortMsg("请查勘：联系人陈二、联系人电话13900001010、浙A41414、吉利帝豪、查勘地址:杭州市余杭区文一西路。【安诚保险】"),
                "陈二", "13900001010", "浙A41414", "吉利帝豪", "杭州市余杭区文一西路");
        // Unknown senders fall to the 平安 rules.
        Map<String, String> map = Utils.parseShortMsg("远程查勘/被保险人褚三/，大众速腾轿车浙A51515驾驶员褚三，/单/2026-12-17，"
                + "浙江省-杭州市-西湖区-文三路%，客户联系电话 13700002020 ，请尽快");
        expect(map, "褚三", "13700002020", "浙A51515", "大众速腾轿车", "浙江省-杭州市-西湖区-文三路");
        assertNull(map.get("reciveCarAddr"));
    }
}
