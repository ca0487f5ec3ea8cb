package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Not an AMap class: the little table of places that the AMap search stand-ins (POI search,
 * reverse geocoding, driving route) work from, since AMap's search servers are not reachable from
 * here. A few places in each of five cities, and in the backend's four (data.json), with approximate
 * GCJ-02 coordinates; a row is
 * city | city code | adcode | province | district | name | type | street | number | lat | lon.
 */
public final class PlaceTable {

    private static final String[] ROWS = {
            "合肥市|0551|340100|安徽省|包河区|合肥南站|交通设施服务;火车站|龙川路|1号|31.7989|117.2896",
            "合肥市|0551|340100|安徽省|瑶海区|合肥站|交通设施服务;火车站|站前路|1号|31.8830|117.3180",
            "合肥市|0551|340100|安徽省|瑶海区|合肥汽车客运总站|交通设施服务;长途汽车站|明光路|168号|31.8730|117.3060",
            "合肥市|0551|340100|安徽省|蜀山区|合肥新桥国际机场|交通设施服务;机场相关|机场大道||31.9897|116.9770",
            "合肥市|0551|340100|安徽省|包河区|中国科学技术大学|科教文化服务;高等院校|金寨路|96号|31.8394|117.2636",
            "合肥市|0551|340100|安徽省|庐阳区|安徽省立医院|医疗保健服务;综合医院|庐江路|17号|31.8640|117.2880",
            "合肥市|0551|340100|安徽省|蜀山区|合肥市人民政府|政府机构及社会团体;政府机关|东流路|100号|31.8206|117.2272",
            "合肥市|0551|340100|安徽省|庐阳区|逍遥津公园|风景名胜;公园|寿春路|6号|31.8720|117.2890",
            "六安市|0564|341500|安徽省|裕安区|六安站|交通设施服务;火车站|站前路||31.7570|116.4980",
            "六安市|0564|341500|安徽省|金安区|六安汽车站|交通设施服务;长途汽车站|皖西路||31.7480|116.5180",
            "六安市|0564|341500|安徽省|金安区|六安市人民医院|医疗保健服务;综合医院|人民路|21号|31.7530|116.5110",
            "六安市|0564|341500|安徽省|金安区|皖西学院|科教文化服务;高等院校|云露路||31.7750|116.5040",
            "六安市|0564|341500|安徽省|金安区|六安市人民政府|政府机构及社会团体;政府机关|梅山南路||31.7350|116.5220",
            "芜湖市|0553|340200|安徽省|鸠江区|芜湖站|交通设施服务;火车站|站前路||31.3438|118.3975",
            "芜湖市|0553|340200|安徽省|镜湖区|芜湖汽车站|交通设施服务;长途汽车站|北京中路||31.3470|118.3920",
            "芜湖市|0553|340200|安徽省|镜湖区|安徽师范大学|科教文化服务;高等院校|北京东路|1号|31.3330|118.3810",
            "芜湖市|0553|340200|安徽省|镜湖区|弋矶山医院|医疗保健服务;综合医院|赭山西路|2号|31.3400|118.3670",
            "芜湖市|0553|340200|安徽省|鸠江区|芜湖市人民政府|政府机构及社会团体;政府机关|中江大道||31.3530|118.4330",
            "南京市|025|320100|江苏省|雨花台区|南京南站|交通设施服务;火车站|玉兰路|98号|31.9688|118.7979",
            "南京市|025|320100|江苏省|玄武区|南京站|交通设施服务;火车站|龙蟠路|111号|32.0878|118.7972",
            "南京市|025|320100|江苏省|江宁区|南京禄口国际机场|交通设施服务;机场相关|机场路||31.7355|118.8662",
            "南京市|025|320100|江苏省|鼓楼区|南京大学|科教文化服务;高等院校|汉口路|22号|32.0560|118.7790",
            "南京市|025|320100|江苏省|鼓楼区|江苏省人民医院|医疗保健服务;综合医院|广州路|300号|32.0560|118.7700",
            "上海市|021|310000|上海市|闵行区|上海虹桥站|交通设施服务;火车站|申贵路|1500号|31.1948|121.3208",
            "上海市|021|310000|上海市|静安区|上海站|交通设施服务;火车站|秣陵路|303号|31.2497|121.4561",
            "上海市|021|310000|上海市|杨浦区|复旦大学|科教文化服务;高等院校|邯郸路|220号|31.2990|121.5010",
            "上海市|021|310000|上海市|黄浦区|人民广场|风景名胜;城市广场|人民大道||31.2317|121.4752",
            "广州市|020|440100|广东省|天河区|广州东站|交通设施服务;火车站|林和中路|1号|23.1507|113.3252",
            "广州市|020|440100|广东省|天河区|体育西路地铁站|交通设施服务;地铁站|体育西路||23.1322|113.3214",
            "广州市|020|440100|广东省|天河区|天河城|购物服务;商场|天河路|208号|23.1375|113.3245",
            "广州市|020|440100|广东省|天河区|广州天河客运站|交通设施服务;长途汽车站|燕岭路|633号|23.1733|113.3400",
            "广州市|020|440100|广东省|越秀区|广州火车站|交通设施服务;火车站|环市西路|159号|23.1490|113.2574",
            "广州市|020|440100|广东省|越秀区|广州市人民政府|政府机构及社会团体;政府机关|府前路|1号|23.1291|113.2644",
            "广州市|020|440100|广东省|越秀区|中山大学附属第一医院|医疗保健服务;综合医院|中山二路|58号|23.1290|113.2880",
            "广州市|020|440100|广东省|天河区|华南理工大学|科教文化服务;高等院校|五山路|381号|23.1510|113.3440",
            "深圳市|0755|440300|广东省|龙华区|深圳北站|交通设施服务;火车站|致远中路||22.6097|114.0292",
            "深圳市|0755|440300|广东省|福田区|福田口岸|交通设施服务;口岸|福强路||22.5166|114.0694",
            "深圳市|0755|440300|广东省|福田区|深圳市民中心|政府机构及社会团体;政府机关|福中三路|1号|22.5431|114.0579",
            "深圳市|0755|440300|广东省|福田区|深圳市人民医院|医疗保健服务;综合医院|东门北路|1017号|22.5560|114.1210",
            "深圳市|0755|440300|广东省|福田区|深南大道车公庙|商务住宅;楼宇|深南大道|6008号|22.5390|114.0270",
            "深圳市|0755|440300|广东省|南山区|深圳大学|科教文化服务;高等院校|南海大道|3688号|22.5330|113.9360",
            "东莞市|0769|441900|广东省|南城区|东莞汽车总站|交通设施服务;长途汽车站|莞太路||23.0112|113.7470",
            "东莞市|0769|441900|广东省|南城区|东莞市人民政府|政府机构及社会团体;政府机关|鸿福路|99号|23.0207|113.7518",
            "东莞市|0769|441900|广东省|莞城区|东莞市人民医院|医疗保健服务;综合医院|新谷涌万道路|3号|23.0440|113.7460",
            "长沙市|0731|430100|湖南省|雨花区|长沙汽车南站|交通设施服务;长途汽车站|中意一路||28.0862|113.0122",
            "长沙市|0731|430100|湖南省|雨花区|长沙南站|交通设施服务;火车站|花侯路||28.1470|113.0650",
            "长沙市|0731|430100|湖南省|岳麓区|湖南大学|科教文化服务;高等院校|麓山南路|2号|28.1790|112.9430",
            "长沙市|0731|430100|湖南省|芙蓉区|长沙市人民政府|政府机构及社会团体;政府机关|岳麓大道||28.2282|112.9388",
    };

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        for (int i = 0; i < ROWS.length; i++) {
            // The split limit -1 keeps empty fields, such as the blank number after 机场大道, so every
            // row still has 11 fields and row[10] exists.
            PLACES.add(new Place("P" + (1000 + i), ROWS[i].split("\\|", -1)));
        }
    }

    private PlaceTable() {
    }

    public static List<Place> places() {
        return Collections.unmodifiableList(PLACES);
    }

    public static Place nearest(LatLonPoint point) {
        Place best = null;
        for (Place place : PLACES) {
            // The strict < keeps the earlier row when two places are equally near. The table is
            // never empty, so some place is always returned, however far away.
            if (best == null || distance(point, place.point) < distance(point, best.point)) {
                best = place;
            }
        }
        return best;
    }

    /** Metres between two points on the sphere. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // This is the haversine formula with an Earth radius of 6371000 m. Math.min clamps a
        // rounding result just above 1 so that asin never gives NaN.
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** True when types ("a|b|c", as AMap's POI types) is empty or one of them is in the place's type. */
    public static boolean matchesType(Place place, String types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (String type : types.split("\\|")) {
            if (!type.isEmpty() && place.type.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public static final class Place {
        public final String id;
        public final String city;
        public final String cityCode;
        public final String adCode;
        public final String province;
        public final String district;
        public final String name;
        public final String type;
        public final String street;
        public final String number;
        public final LatLonPoint point;

        Place(String id, String[] row) {
            this.id = id;
            city = row[0];
            cityCode = row[1];
            adCode = row[2];
            province = row[3];
            district = row[4];
            name = row[5];
            type = row[6];
            street = row[7];
            number = row[8];
            point = new LatLonPoint(Double.parseDouble(row[9]), Double.parseDouble(row[10]));
        }

        /** The city given by name (with or without 市), city code or adcode. */
        public boolean inCity(String cityKey) {
            return city.equals(cityKey) || city.equals(cityKey + "市") || cityCode.equals(cityKey) || adCode.equals(cityKey);
        }

        public String address() {
            return district + street + number;
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, point, name, address());
            item.cityName = city;
            return item;
        }
    }
}
