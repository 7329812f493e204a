/*
 * Builds a grid screen of pickable text entries. When the view is created, it fills one shared
 * list in a fixed order: two space-separated literal fields, a comma-separated literal, the
 * whitespace-separated tokens of the symbol.txt asset, and then the first token of each row in the
 * emoji XML asset. The filled list is handed to an EmojiListAdapter shown in a four-column
 * FastScrollRecyclerView. Tapping an entry inserts it into the edit field at the caret. The copy
 * and share buttons read that field's text and pass it to the clipboard helper or the share
 * helper.
 */
package app.symbol;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.stylist.textstyle.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.banner.ShareHelper2;
import app.banner.StreamUtil;
import app.clipboard.ClipboardHelper;
import app.ui.EmojiListAdapter;
import app.ui.TextSelectionListener;

/**
 * Extends BaseFragment, and hideKeyboard and setupViews are inherited through it. The edit field
 * and the symbol list are kept as fields so that the tap, copy and share listeners created in
 * onViewCreated can reach them later.
 */
public class SymbolFragment extends BaseFragment {

    /**
     * Receives the text of tapped entries and is the source for copy and share. It is assigned in
     * onViewCreated before any listener is attached, so every listener reads it only after the
     * view exists.
     */
    private EditText editInput;
    /**
     * The single ordered list behind the grid. Both loaders append to it and the adapter is built
     * from it afterwards, so the insertion order here is the display order.
     */
    private ArrayList<String> symbols = new ArrayList<>();

    /**
     * Escaped characters separated by single spaces. reencodeUtf8 followed by split(" ") turns
     * this into one grid entry per token. Two spaces in a row would produce an empty entry between
     * them, because split matches each single space.
     */
    String combiningMarks = "\u0300 \u0301 \u0302 \u0303 \u0304 \u0305 " +
            "\u0306 \u0307 \u0308 \u0309 \u030a \u030b \u030c \u030d \u030e " +
            "\u030f \u0310 \u0311 \u0312 \u0313 \u0314 \u0315 \u0316 \u0317 " +
            "\u0318 \u0319 \u031a \u031b \u031c \u031d \u031e \u031f \u0320 " +
            "\u0321 \u0322 \u0323 \u0324 \u0325 \u0326 \u0327 \u0328 \u0329 " +
            "\u032a \u032b \u032c \u032d \u032e \u032f \u0330 \u0331 \u0332 " +
            "\u0333 \u0334 \u0335 \u0336 \u0337 \u0338 \u0339 \u033a \u033b " +
            "\u033c \u033d \u033e \u033f \u0340 \u0341 \u0342 \u0343 \u0344 " +
            "\u0345 \u0346 \u0347 \u0348 \u0349 \u034a \u034b \u034c \u034d " +
            "\u034e \u034f \u0350 \u0351 \u0352 \u0353 \u0354 \u0355 \u0356 " +
            "\u0357 \u0358 \u0359 \u035a \u035b \u035c \u035d \u035e \u035f " +
            "\u0360 \u0361 \u0362 \u0363 \u0364 \u0365 \u0366 \u0367 \u0368 " +
            "\u0369 \u036a \u036b \u036c \u036d \u036e \u036f";

    /**
     * Same one-space-separated format as combiningMarks, and its entries are added right after
     * that field's entries, in the order written here.
     */
    String tibetanSymbols = "\u0f00 \u0f01 \u0f02 \u0f03 \u0f04 \u0f05 " +
            "\u0f06 \u0f07 \u0f08 \u0f09 \u0f0a \u0f0b \u0f0c \u0f0d " +
            "\u0f0e \u0f0f \u0f10 \u0f11 \u0f12 \u0f13 \u0f14 \u0f15 " +
            "\u0f16 \u0f17 \u0f18 \u0f19 \u0f1a \u0f1b \u0f1c \u0f1d " +
            "\u0f1e \u0f1f \u0f20 \u0f21 \u0f22 \u0f23 \u0f24 \u0f25 " +
            "\u0f26 \u0f27 \u0f28 \u0f29 \u0f2a \u0f2b \u0f2c \u0f2d " +
            "\u0f2e \u0f2f \u0f30 \u0f31 \u0f32 \u0f33 \u0f34 \u0f35 " +
            "\u0f36 \u0f37 \u0f38 \u0f39 \u0f3a \u0f3b \u0f3c \u0f3d " +
            "\u0f3e \u0f3f \u0f40 \u0f41 \u0f42 \u0f43 \u0f44 \u0f45 \u0f46 \u0f47 \u0f48 \u0f49 \u0f4a \u0f4b \u0f4c " +
            "\u0f4d \u0f4e \u0f4f \u0f50 \u0f51 \u0f52 \u0f53 \u0f54 \u0f55 \u0f56 \u0f57 " +
            "\u0f58 \u0f59 \u0f5a \u0f5b \u0f5c \u0f5d \u0f5e \u0f5f " +
            "\u0f60 \u0f61 \u0f62 \u0f63 \u0f64 \u0f65 \u0f66 \u0f67 \u0f68 " +
            "\u0f69 \u0f6a \u0f6b \u0f6c \u0f6d \u0f6e \u0f6f \u0f70 \u0f71 " +
            "\u0f72 \u0f73 \u0f74 \u0f75 \u0f76 \u0f77 \u0f78 \u0f79 \u0f7a " +
            "\u0f7b \u0f7c \u0f7d \u0f7e \u0f7f \u0f80 \u0f81 \u0f82 \u0f83 " +
            "\u0f84 \u0f85 \u0f86 \u0f87 \u0f88 \u0f89 \u0f8a \u0f8b \u0f8c \u0f8d \u0f8e \u0f8f " +
            "\u0f90 \u0f91 \u0f92 \u0f93 \u0f94 \u0f95 \u0f96 \u0f97 \u0f98 \u0f99 \u0f9a \u0f9b \u0f9c \u0f9d \u0f9e \u0f9f " +
            "\u0fa0 \u0fa1 \u0fa2 \u0fa3 \u0fa4 \u0fa5 \u0fa6 \u0fa7 \u0fa8 \u0fa9 \u0faa \u0fab \u0fac \u0fad \u0fae \u0faf " +
            "\u0fb0 \u0fb1 \u0fb2 \u0fb3 \u0fb4 \u0fb5 \u0fb6 \u0fb7 \u0fb8 \u0fb9 \u0fba \u0fbb \u0fbc \u0fbd \u0fbe \u0fbf " +
            "\u0fc0 \u0fc1 \u0fc2 \u0fc3 \u0fc4 \u0fc5 \u0fc6 \u0fc7 \u0fc8 \u0fc9 \u0fca \u0fcb \u0fcc \u0fce \u0fcf " +
            "\u0fd0 \u0fd1 \u0fd2 \u0fd3 \u0fd4 \u0fd5 \u0fd6 \u0fd7 \u0fd8 " +
            "\u1680 \u1681 \u1682 \u1683 \u1684 \u1685 \u1686 \u1687 \u1688 " +
            "\u1689 \u168a \u168b \u168c \u168d \u168e \u168f \u1690 \u1691 " +
            "\u1692 \u1693 \u1694 \u1695 \u1696 \u1697 \u1698 \u1699 \u169a " +
            "\u169b \u169c" +
            " \u16a0 \u16a1 \u16a2 \u16a3 \u16a4 \u16a5 \u16a6 \u16a7 \u16a8 " +
            "\u16a9 \u16aa \u16ab \u16ac \u16ad \u16ae \u16af \u16b0 \u16b1 " +
            "\u16b2 \u16b3 \u16b4 \u16b5 \u16b6 \u16b7 \u16b8 \u16b9 \u16ba \u16bb \u16bc" +
            " \u16bd \u16be \u16bf \u16c0 \u16c1 \u16c2 \u16c3 \u16c4 \u16c5 \u16c6 \u16c7 \u16c8 \u16c9 " +
            "\u16ca \u16cb \u16cc \u16cd \u16ce \u16cf \u16d0 \u16d1 \u16d2 " +
            "\u16d3 \u16d4 \u16d5 \u16d6 \u16d7 \u16d8 \u16d9 \u16da \u16db " +
            "\u16dc \u16dd \u16de \u16df \u16e0 \u16e1 \u16e2 \u16e3 \u16e4 " +
            "\u16e5 \u16e6 \u16e7 \u16e8 \u16e9 \u16ea \u16eb \u16ec \u16ed " +
            "\u16ee \u16ef \u16f0 \u2039 \u203a" +
            " \u203b \u203c \u203d \u203e \u203f \u2040 \u2041 \u2042 \u2043 \u2044" +
            " \u2045 \u2046 \u2047 \u2048 \u2049 \u204a " +
            "\u204b \u204c \u204d \u204e \u204f \u2050 \u2051 \u2052 \u2053 \u2054 \u2055 " +
            "\u2056 \u2057 \u2058 \u2059 \u205a \u205b \u205c \u205d \u205e" +
            " \u20a0 \u20a1 \u20a2 \u20a3 \u20a4 \u20a5 \u20a6 \u20a7 \u20a8 \u20a9" +
            " \u20aa \u20ab \u20ac \u20ad \u20ae \u20af \u20b0 " +
            "\u20b1 \u20b2 \u20b3 \u20b4 \u20b5 \u20b6 \u20b7 \u20b8 \u20b9 " +
            "\u20ba \u20bb \u20bc \u20bd \u20be" +
            " \u20bf \u20d0 \u20d1 \u20d2 \u20d3 \u20d4 \u20d5" +
            " \u20d6 \u20d7 \u20d8 \u20d9 \u20da \u20db " +
            "\u20dc \u20dd \u20de \u20df \u20e0 \u20e1 \u20e2 " +
            "\u20e3 \u20e4 \u20e5 \u20e6" +
            " \u20e7 \u20e8 \u20e9 \u20ea \u20eb \u20ec" +
            " \u20ed \u20ee \u20ef \u20f0 \u2100 \u2101" +
            " \u2102 \u2103 \u2104 \u2105 \u2106 \u2107" +
            " \u2108 \u2109 \u210a \u210b \u210c \u210d" +
            " \u210e \u210f \u2110 \u2111 \u2112 \u2113" +
            " \u2114 \u2115 \u2116 \u2117 \u2118 \u2119" +
            " \u211a \u211b \u211c \u211d \u211e \u211f" +
            " \u2120 \u2121 \u2122 \u2123 \u2124 \u2125" +
            " \u2126 \u2127 \u2128 \u2129 \u212a \u212b" +
            " \u212c \u212d \u212e \u212f \u2130 \u2131" +
            " \u2132 \u2133 \u2134 \u2135 \u2136 \u2137" +
            " \u2138 \u2139 \u213a \u213b \u213c \u213d" +
            " \u213e \u213f \u2140 \u2141 \u2142 \u2143" +
            " \u2144 \u2145 \u2146 \u2147 \u2148 \u2149" +
            " \u214a \u214b \u214c \u214d \u214e" +
            " \u2400 \u2401 \u2402 \u2403 \u2404 \u2405" +
            " \u2406 \u2407 \u2408 \u2409 \u240a \u240b" +
            " \u240c \u240d \u240e \u240f \u2410 \u2411" +
            " \u2412 \u2413 \u2414 \u2415 \u2416 \u2417" +
            " \u2418 \u2419 \u241a \u241b \u241c \u241d" +
            " \u241e \u241f \u2420 \u2421 \u2422 \u2423" +
            " \u2424 \u2425 \u2426 \u27f0 \u27f1" +
            " \u27f2 \u27f3 \u27f4 \u27f5 \u27f6 \u27f7" +
            " \u27f8 \u27f9 \u27fa" +
            " \u27fb \u27fc \u27fd \u27fe \u27ff \ua000" +
            " \ua001 \ua002 \ua003 \ua004 \ua005 \ua006 \ua007 \ua008" +
            " \ua009 \ua00a \ua00b \ua00c \ua00d \ua00e \ua00f \ua010 \ua011 \ua012" +
            " \ua013 \ua014 \ua015 \ua016 \ua017 \ua018 \ua019 \ua01a \ua01b \ua01c \ua01d \ua01e" +
            " \ua01f \ua020 \ua021 \ua022 \ua023 \ua024 \ua025 \ua026 \ua027 \ua028 \ua029 \ua02a" +
            " \ua02b \ua02c \ua02d \ua02e \ua02f \ua030 \ua031 \ua032 \ua033 \ua034 \ua035 \ua036" +
            " \ua037 \ua038 \ua039 \ua03a \ua03b \ua03c \ua03d \ua03e \ua03f \ua040 \ua041 \ua042" +
            " \ua043 \ua044 \ua045 \ua046 \ua047 \ua048 \ua049 \ua04a \ua04b \ua04c \ua04d \ua04e" +
            " \ua04f \ua050 \ua051 \ua052 \ua053 \ua054 \ua055 \ua056 \ua057 \ua058 \ua059 \ua05a" +
            " \ua05b \ua05c \ua05d \ua05e \ua05f \ua060 \ua061 \ua062 \ua063 \ua064 \ua065 \ua066" +
            " \ua067 \ua068 \ua069 \ua06a \ua06b \ua06c \ua06d \ua06e \ua06f \ua070 \ua071 \ua072" +
            " \ua073 \ua074 \ua075 \ua076 \ua077 \ua078 \ua079 \ua07a \ua07b \ua07c \ua07d \ua07e" +
            " \ua07f \ua080 \ua081 \ua082 \ua083 \ua084 \ua085 \ua086 \ua087 \ua088 \ua089 \ua08a" +
            " \ua08b \ua08c \ua08d \ua08e \ua08f \ua090 \ua091 \ua092 \ua093 \ua094 \ua095 \ua096" +
            " \ua097 \ua098 \ua099 \ua09a \ua09b \ua09c \ua09d \ua09e \ua09f \ua0a0 \ua0a1 \ua0a2" +
            " \ua0a3 \ua0a4 \ua0a5 \ua0a6 \ua0a7 \ua0a8 \ua0a9 \ua0aa \ua0ab \ua0ac \ua0ad \ua0ae" +
            " \ua0af \ua0b0 \ua0b1 \ua0b2 \ua0b3 \ua0b4 \ua0b5 \ua0b6 \ua0b7 \ua0b8 \ua0b9 \ua0ba" +
            " \ua0bb \ua0bc \ua0bd \ua0be \ua0bf \ua0c0 \ua0c1 \ua0c2 \ua0c3 \ua0c4 \ua0c5 \ua0c6" +
            " \ua0c7 \ua0c8 \ua0c9 \ua0ca \ua0cb \ua0cc \ua0cd \ua0ce \ua0cf \ua0d0 \ua0d1 \ua0d2" +
            " \ua0d3 \ua0d4 \ua0d5 \ua0d6 \ua0d7 \ua0d8 \ua0d9 \ua0da \ua0db \ua0dc \ua0dd \ua0de" +
            " \ua0df \ua0e0 \ua0e1 \ua0e2 \ua0e3 \ua0e4 \ua0e5 \ua0e6 \ua0e7 \ua0e8 \ua0e9 \ua0ea" +
            " \ua0eb \ua0ec \ua0ed \ua0ee \ua0ef \ua0f0 \ua0f1 \ua0f2 \ua0f3 \ua0f4 \ua0f5 \ua0f6" +
            " \ua0f7 \ua0f8 \ua0f9 \ua0fa \ua0fb \ua0fc \ua0fd \ua0fe \ua0ff \ua100 \ua101 \ua102" +
            " \ua103 \ua104 \ua105 \ua106 \ua107 \ua108 \ua109 \ua10a \ua10b \ua10c \ua10d \ua10e" +
            " \ua10f \ua110 \ua111 \ua112 \ua113 \ua114 \ua115 \ua116 \ua117 \ua118 \ua119 \ua11a" +
            " \ua11b \ua11c \ua11d \ua11e \ua11f \ua120 \ua121 \ua122 \ua123 \ua124 \ua125 \ua126" +
            " \ua127 \ua128 \ua129 \ua12a \ua12b \ua12c \ua12d \ua12e \ua12f \ua130 \ua131 \ua132" +
            " \ua133 \ua134 \ua135 \ua136 \ua137 \ua138 \ua139 \ua13a \ua13b \ua13c \ua13d \ua13e" +
            " \ua13f \ua140 \ua141 \ua142 \ua143 \ua144 \ua145 \ua146 \ua147 \ua148 \ua149 \ua14a" +
            " \ua14b \ua14c \ua14d \ua14e \ua14f \ua150 \ua151 \ua152 \ua153 \ua154 \ua155 \ua156" +
            " \ua157 \ua158 \ua159 \ua15a \ua15b \ua15c \ua15d \ua15e \ua15f \ua160 \ua161 \ua162" +
            " \ua163 \ua164 \ua165 \ua166 \ua167 \ua168 \ua169 \ua16a \ua16b \ua16c \ua16d \ua16e" +
            " \ua16f \ua170 \ua171 \ua172 \ua173 \ua174 \ua175 \ua176 \ua177 \ua178 \ua179 \ua17a" +
            " \ua17b \ua17c \ua17d \ua17e \ua17f \ua180 \ua181 \ua182 \ua183 \ua184 \ua185 \ua186" +
            " \ua187 \ua188 \ua189 \ua18a \ua18b \ua18c \ua18d \ua18e \ua18f \ua190 \ua191 \ua192" +
            " \ua193 \ua194 \ua195 \ua196 \ua197 \ua198 \ua199 \ua19a \ua19b \ua19c \ua19d \ua19e" +
            " \ua19f \ua1a0 \ua1a1 \ua1a2 \ua1a3 \ua1a4 \ua1a5 \ua1a6 \ua1a7 \ua1a8 \ua1a9 \ua1aa" +
            " \ua1ab \ua1ac \ua1ad \ua1ae \ua1af \ua1b0 \ua1b1 \ua1b2 \ua1b3 \ua1b4 \ua1b5 \ua1b6" +
            " \ua1b7 \ua1b8 \ua1b9 \ua1ba \ua1bb \ua1bc \ua1bd \ua1be \ua1bf \ua1c0 \ua1c1 \ua1c2" +
            " \ua1c3 \ua1c4 \ua1c5 \ua1c6 \ua1c7 \ua1c8 \ua1c9 \ua1ca \ua1cb \ua1cc \ua1cd \ua1ce" +
            " \ua1cf \ua1d0 \ua1d1 \ua1d2 \ua1d3 \ua1d4 \ua1d5 \ua1d6 \ua1d7 \ua1d8 \ua1d9 \ua1da" +
            " \ua1db \ua1dc \ua1dd \ua1de \ua1df \ua1e0 \ua1e1 \ua1e2 \ua1e3 \ua1e4 \ua1e5 \ua1e6" +
            " \ua1e7 \ua1e8 \ua1e9 \ua1ea \ua1eb \ua1ec \ua1ed \ua1ee \ua1ef \ua1f0 \ua1f1 \ua1f2" +
            " \ua1f3 \ua1f4 \ua1f5 \ua1f6 \ua1f7 \ua1f8 \ua1f9 \ua1fa \ua1fb \ua1fc \ua1fd \ua1fe" +
            " \ua1ff \ua200 \ua201 \ua202 \ua203 \ua204 \ua205 \ua206 \ua207 \ua208 \ua209 \ua20a" +
            " \ua20b \ua20c \ua20d \ua20e \ua20f \ua210 \ua211 \ua212 \ua213 \ua214 \ua215 \ua216" +
            " \ua217 \ua218 \ua219 \ua21a \ua21b \ua21c \ua21d \ua21e \ua21f \ua220 \ua221 \ua222" +
            " \ua223 \ua224 \ua225 \ua226 \ua227 \ua228 \ua229 \ua22a \ua22b \ua22c \ua22d \ua22e" +
            " \ua22f \ua230 \ua231 \ua232 \ua233 \ua234 \ua235 \ua236 \ua237 \ua238 \ua239 \ua23a" +
            " \ua23b \ua23c \ua23d \ua23e \ua23f \ua240 \ua241 \ua242 \ua243 \ua244 \ua245 \ua246" +
            " \ua247 \ua248 \ua249 \ua24a \ua24b \ua24c \ua24d \ua24e \ua24f \ua250 \ua251 \ua252" +
            " \ua253 \ua254 \ua255 \ua256 \ua257 \ua258 \ua259 \ua25a \ua25b \ua25c \ua25d \ua25e" +
            " \ua25f \ua260 \ua261 \ua262 \ua263 \ua264 \ua265 \ua266 \ua267 \ua268 \ua269 \ua26a" +
            " \ua26b \ua26c \ua26d \ua26e \ua26f \ua270 \ua271 \ua272 \ua273 \ua274 \ua275 \ua276" +
            " \ua277 \ua278 \ua279 \ua27a \ua27b \ua27c \ua27d \ua27e \ua27f \ua280 \ua281 \ua282" +
            " \ua283 \ua284 \ua285 \ua286 \ua287 \ua288 \ua289 \ua28a \ua28b \ua28c \ua28d \ua28e" +
            " \ua28f \ua290 \ua291 \ua292 \ua293 \ua294 \ua295 \ua296 \ua297 \ua298 \ua299 \ua29a" +
            " \ua29b \ua29c \ua29d \ua29e \ua29f \ua2a0 \ua2a1 \ua2a2 \ua2a3 \ua2a4 \ua2a5 \ua2a6" +
            " \ua2a7 \ua2a8 \ua2a9 \ua2aa \ua2ab \ua2ac \ua2ad \ua2ae \ua2af \ua2b0 \ua2b1 \ua2b2" +
            " \ua2b3 \ua2b4 \ua2b5 \ua2b6 \ua2b7 \ua2b8 \ua2b9 \ua2ba \ua2bb \ua2bc \ua2bd \ua2be" +
            " \ua2bf \ua2c0 \ua2c1 \ua2c2 \ua2c3 \ua2c4 \ua2c5 \ua2c6 \ua2c7 \ua2c8 \ua2c9 \ua2ca" +
            " \ua2cb \ua2cc \ua2cd \ua2ce \ua2cf \ua2d0 \ua2d1 \ua2d2 \ua2d3 \ua2d4 \ua2d5 \ua2d6" +
            " \ua2d7 \ua2d8 \ua2d9 \ua2da \ua2db \ua2dc \ua2dd \ua2de \ua2df \ua2e0 \ua2e1 \ua2e2" +
            " \ua2e3 \ua2e4 \ua2e5 \ua2e6 \ua2e7 \ua2e8 \ua2e9 \ua2ea \ua2eb \ua2ec \ua2ed \ua2ee" +
            " \ua2ef \ua2f0 \ua2f1 \ua2f2 \ua2f3 \ua2f4 \ua2f5 \ua2f6 \ua2f7 \ua2f8 \ua2f9 \ua2fa" +
            " \ua2fb \ua2fc \ua2fd \ua2fe \ua2ff" +
            " \ua300 \ua301 \ua302 \ua303 \ua304 \ua305 \ua306 \ua307 \ua308 \ua309 \ua30a \ua30b" +
            " \ua30c \ua30d \ua30e \ua30f \ua310 \ua311 \ua312 \ua313 \ua314 \ua315 \ua316 \ua317" +
            " \ua318 \ua319 \ua31a \ua31b \ua31c \ua31d \ua31e \ua31f \ua320 \ua321 \ua322 \ua323" +
            " \ua324 \ua325 \ua326 \ua327 \ua328 \ua329 \ua32a \ua32b \ua32c \ua32d \ua32e \ua32f" +
            " \ua330 \ua331 \ua332 \ua333 \ua334 \ua335 \ua336 \ua337 \ua338 \ua339 \ua33a \ua33b" +
            " \ua33c \ua33d \ua33e \ua33f \ua340 \ua341 \ua342 \ua343 \ua344 \ua345 \ua346 \ua347" +
            " \ua348 \ua349 \ua34a \ua34b \ua34c \ua34d \ua34e \ua34f \ua350 \ua351 \ua352 \ua353" +
            " \ua354 \ua355 \ua356 \ua357 \ua358 \ua359 \ua35a \ua35b \ua35c \ua35d \ua35e \ua35f" +
            " \ua360 \ua361 \ua362 \ua363 \ua364 \ua365 \ua366 \ua367 \ua368 \ua369 \ua36a \ua36b" +
            " \ua36c \ua36d \ua36e \ua36f \ua370 \ua371 \ua372 \ua373 \ua374 \ua375 \ua376 \ua377" +
            " \ua378 \ua379 \ua37a \ua37b \ua37c \ua37d \ua37e \ua37f \ua380 \ua381 \ua382 \ua383" +
            " \ua384 \ua385 \ua386 \ua387 \ua388 \ua389 \ua38a \ua38b \ua38c \ua38d \ua38e \ua38f" +
            " \ua390 \ua391 \ua392 \ua393 \ua394 \ua395 \ua396 \ua397 \ua398 \ua399 \ua39a \ua39b" +
            " \ua39c \ua39d \ua39e \ua39f \ua3a0 \ua3a1 \ua3a2 \ua3a3 \ua3a4 \ua3a5 \ua3a6 \ua3a7" +
            " \ua3a8 \ua3a9 \ua3aa \ua3ab \ua3ac \ua3ad \ua3ae \ua3af \ua3b0 \ua3b1 \ua3b2 \ua3b3" +
            " \ua3b4 \ua3b5 \ua3b6 \ua3b7 \ua3b8 \ua3b9 \ua3ba \ua3bb \ua3bc \ua3bd \ua3be \ua3bf" +
            " \ua3c0 \ua3c1 \ua3c2 \ua3c3 \ua3c4 \ua3c5 \ua3c6 \ua3c7 \ua3c8 \ua3c9 \ua3ca \ua3cb" +
            " \ua3cc \ua3cd \ua3ce \ua3cf \ua3d0 \ua3d1 \ua3d2 \ua3d3 \ua3d4 \ua3d5 \ua3d6 \ua3d7" +
            " \ua3d8 \ua3d9 \ua3da \ua3db \ua3dc \ua3dd \ua3de \ua3df \ua3e0 \ua3e1 \ua3e2 \ua3e3" +
            " \ua3e4 \ua3e5 \ua3e6 \ua3e7 \ua3e8 \ua3e9 \ua3ea \ua3eb \ua3ec \ua3ed \ua3ee \ua3ef" +
            " \ua3f0 \ua3f1 \ua3f2 \ua3f3 \ua3f4 \ua3f5 \ua3f6 \ua3f7 \ua3f8 \ua3f9 \ua3fa \ua3fb" +
            " \ua3fc \ua3fd \ua3fe \ua3ff \ua400 \ua401 \ua402 \ua403 \ua404 \ua405 \ua406 \ua407" +
            " \ua408 \ua409 \ua40a \ua40b \ua40c \ua40d \ua40e \ua40f \ua410 \ua411 \ua412 \ua413" +
            " \ua414 \ua415 \ua416 \ua417 \ua418 \ua419 \ua41a \ua41b \ua41c \ua41d \ua41e \ua41f" +
            " \ua420 \ua421 \ua422 \ua423 \ua424 \ua425 \ua426 \ua427 \ua428 \ua429 \ua42a \ua42b" +
            " \ua42c \ua42d \ua42e \ua42f \ua430 \ua431 \ua432 \ua433 \ua434 \ua435 \ua436 \ua437" +
            " \ua438 \ua439 \ua43a \ua43b \ua43c \ua43d \ua43e \ua43f \ua440 \ua441 \ua442 \ua443" +
            " \ua444 \ua445 \ua446 \ua447 \ua448 \ua449 \ua44a \ua44b \ua44c \ua44d \ua44e \ua44f" +
            " \ua450 \ua451 \ua452 \ua453 \ua454 \ua455 \ua456 \ua457 \ua458 \ua459 \ua45a \ua45b" +
            " \ua45c \ua45d \ua45e \ua45f \ua460 \ua461 \ua462 \ua463 \ua464 \ua465 \ua466 \ua467" +
            " \ua468 \ua469 \ua46a \ua46b \ua46c \ua46d \ua46e \ua46f \ua470 \ua471 \ua472 \ua473" +
            " \ua474 \ua475 \ua476 \ua477 \ua478 \ua479 \ua47a \ua47b \ua47c \ua47d \ua47e \ua47f" +
            " \ua480 \ua481 \ua482 \ua483 \ua484 \ua485 \ua486 \ua487 \ua488 \ua489 \ua48a \ua48b" +
            " \ua48c \ufdfa \ufdfb \ufdfc \ufdfd";
    private String reencodeUtf8(String str) {
        String re = "";
        try {
            // String.split takes a regex, and a single space is matched literally. Any run of
            // spaces therefore yields empty tokens, and these are carried through into the rebuilt
            // string.
            String data[] = str.split(" ");
            StringBuffer sb = new StringBuffer();
            byte[] bs;
            for (String s2 : data) {
                // A token whose characters all encode to UTF-8 decodes back to the same
                // characters, so each valid token comes out as it went in.
                bs = s2.getBytes("UTF8");
                sb.append(new String(bs, "UTF8"));
                sb.append(" ");
            }
            // The trailing space left after the last token is harmless to the callers: they split
            // on " ", and String.split drops trailing empty strings.
            re = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Reads the symbol.txt asset into a string first, then appends four groups to symbols in this
     * order: combiningMarks entries, tibetanSymbols entries, the comma-separated literal below,
     * and the asset's tokens. Because the read happens before any append, an IOException while
     * opening or reading the asset skips all four groups, not only the file's tokens.
     */
    private void loadSymbolFile() {
        try {
            String content;
            // try-with-resources closes the asset stream as soon as its content has been read into
            // memory, before any splitting starts.
            try (InputStream is = getContext().getAssets().open("symbol.txt")) {
                content = StreamUtil.readString(is);
            }
            // Splits on any run of whitespace, so line breaks and repeated spaces each act as one
            // separator. Content that begins with whitespace still yields a leading empty token;
            // for example " a b" gives "", "a" and "b".
            String[] temp = content.split("\\s+");


            // Entries are separated by commas only, so any space inside the literal stays part of
            // its entry. An entry may hold several characters and still fills one grid cell.
            String[] normalSymbols = "\u0e56\u06e3\u06e3\u06dc\u0410,\u0e56\u06e3\u06e3\u06dcB,\u0e56\u06e3\u06e3\u06dcC,\u0e56\u06e3\u06e3\u06dcD,\u0e56\u06e3\u06e3\u06dcE,\u0e56\u06e3\u06e3\u06dcF,\u0e56\u06e3\u06e3\u06dcG,\u0e56\u06e3\u06e3\u06dcH,\u0e56\u06e3\u06e3\u06dcI,\u0e56\u06e3\u06e3\u06dcJ,\u0e56\u06e3\u06e3\u06dcK,\u0e56\u06e3\u06e3\u06dcL,\u0e56\u06e3\u06e3\u06dcM,\u0e56\u06e3\u06e3\u06dcN,\u0e56\u06e3\u06e3\u06dcO,\u0e56\u06e3\u06e3\u06dcP,\u0e56\u06e3\u06e3\u06dcQ,\u0e56\u06e3\u06e3\u06dcR,\u0e56\u06e3\u06e3\u06dcS,\u0e56\u06e3\u06e3\u06dcT,\u0e56\u06e3\u06e3\u06dcU,\u0e56\u06e3\u06e3\u06dcV,\u0e56\u06e3\u06e3\u06dcW,\u0e56\u06e3\u06e3\u06dcX,\u0e56\u06e3\u06e3\u06dcY,\u0e56\u06e3\u06e3\u06dcZ,\u2af7\u2654\u30c4\u2af8,\u0193oblins,\u1661\u047a\u14aa\u2131\u2301,\u1f66\u0267,\u0e2c\ud835\udc05,\u300e\u0164\u049c\u300f,\u0e56\u06e3\u06dc\u1e66\u262f\u1e66,\u3016\ud835\udd4a\u15f0\ud835\udd4a\u3017,\u015c\ud835\udd43O\uff37\u2c60\u1fe9,\u211b\u0268\u13ae\u6607,\u13ae\u13ae\u13f3\ud83c\udf89,\u01a4\u01e4\u0192,\u3010\u20b1\u20ac\u3011,\u01a4\u0e04\u01ac\u066d\u0362,\u1d3e\u1d2c\u1d37 \uc22c,\u3010\u03c1\u00d87\u3011,\u2a36\u0e2c\ud835\udc0b,\u00d8\u0160,\u0e20\u20ae\u2118\u265c, \u0e17\u06d6\u0e10\u957f\u265a,\u2115\u13f3\u2124\u265b,\u300e\ud835\udcdd\ud835\udcf0\ud835\udcfe\u300f,\u3016\u019d\u0181\u0198\u3017,\ud835\udcdc\uff53\uff56\ud83c\udfc6,\u043co\u2113\u03b1\u0262 \u0432\u03b1\u2113 \ub79c,\ud835\udcdc\ud835\udcda\u2726,M\u0193R! \u270c,[MG],\u3010\u0e53\u0e04\u03c2\u3017\u30c4\ud83c\ude2f,\u2654\u3018\u0141\u20ac\u13b6\u20ac\u0147\u0110\u3019\u2654, [\u04c3\u0141\u0243],\u20ad\u0398\u0110 \u265b,\u2654\u3016\u1e30\u2115\u3017\u2654,\u3010\u227d\u072b\u227c\u3011,I\u311aI,\u3347\u20dd\u1d35\u1d56,\u0f3a\ufdfb\u1d35\u1d3c\u1d3a\u2623, \uac83\u026a\u0262\uac83, He\u044f\u00f8 \u26a1,\u0123\u0164\u01e4,\u13b6\u2def\u13a7\u2de0\u13a7\u2de0\u13e6\u2de0,\u0193oblins,\u0e56\u06e3\u06dc\u2131\u0272\u1e8b\u262c,\ufd3e\u0191\u0120\ufd3f,\u3010\u0191\u0191\u3011,\u2131\u039b\u026e\u2623,\u03be\u0e2c\u1e67,\u239b\u03a3\u211c\u0166\u239e,\u3010\u03a3\u042f\u2206\u3011,\u300e\u03a3\u2113\u0166\u300f,\u3010\u2130\u212d\u1eec\u3011,\u00d0\u042f,\u00d0\u028d\u270c,\u0547ha\u03b7,\u212c\u03c5\u1587\ud835\udcdd\ud83d\udd25,\u0181\u1648\u03b2\u03b2\u0141\u03a3\u00df\u039b\u013b\u017d,\u3016\u4e43\u047a\u00d0\u3017,\u0243\u0362\u0362\u0362\u0243\u327a,\u03b6\ud835\udd056\ud835\udd0f,\u30c0A\u01b5\u03a3\u30c0,\u3016\u15e9\u142f\u15e9\u3017,\u0f04 \u039b\u0fc6\u0eae\u0fc6\u210f\u0fc6 \u2718,\u3016\u0466\u05e7\u3017,\u0f3a\u0466\u049e\u0f3b,\u15cb\u0193\u2131\u82cf\u2765,\u023a\u0c1a \u26a1, \u3016\u15e9\u01e4\u3017,\u3016\u15e9\u2131\u13b6\u3017,\u00c6\u26a1,\u0394C\u03a3\u2660,\u3010\u00d8\u3011,\u20a1\u0141A\u0489N\u0489,t\u0454\u0e04\u0e53,\u1d3f\u1d49\u02e2\u1d56\u1d49\u1d9c\u1d57,\u029d\u0585\u0268\u057c,\u0569\u0433\u0e4f,\u1d38\u1d35\u1da0\u1d31,\u0e56\u06e3\u06dc,\u0e56\u06e3\u06dc\u210b\u0e04\u2118\u2118\u213d,\u0e56\u06e3\u2022\u0489,\u1d33\u1d52\u1d48,\u1d35\u1d3a\u0e23\u1d40\u1d2c,\u1d3f\u1d2c\u1d33\u1d31,\u1d33\u1d52,\u2588\u25ac\u2588 \u2588 \u2580\u2588\u2580,\u4e43\u4e39\u5200,\u2122,\u00cf\u0152,\u1d35\u1d2c\u1d39,\u20af,\u20a0,\u1d2c\u1d33\u1d2c\u1d3f,\u20a7,\ud835\udd30\ud835\udd32\ud835\udd2d\ud835\udd22\ud835\udd2f,\u01a4l\u0e04\u05e5\u0e23,\u1da0\u1d2c\u1d37\u1d31,C\u0489\u2716,\u0454\u0489,\u0e56\u06e3T\u0489,\u20a8,l\u0e40ttl\u0454,\u3376,\u0f3c\u2118\u2dec\u211c\u2de2\u2134\u2dea\u0f3d,\u1d3f\u1d3c\u1d5e\u1d2c\u1d38".split(",");

            // split drops the trailing space added by reencodeUtf8, so the number of entries added
            // equals the number of space-separated tokens in the field.
            Collections.addAll(symbols, reencodeUtf8(combiningMarks).split(" "));
            Collections.addAll(symbols, reencodeUtf8(tibetanSymbols).split(" "));
            Collections.addAll(symbols, normalSymbols);
            // File tokens come last among the four groups. Nothing here checks for duplicates, so
            // an entry present in more than one group appears once per group.
            Collections.addAll(symbols, temp);

        } catch (IOException e) {
            // Only the stack trace is printed, and symbols keeps whatever it held before this
            // call.
            e.printStackTrace();
        }
    }

    /**
     * Parses the emoji/emoji.xml asset with DOM. For each <item> element in document order, it
     * takes the first text child of its first <data> element, splits that text into lines, and
     * keeps the part of each trimmed line before its first space. For example, "  X y z  " trims
     * to "X y z" and contributes "X", while a line with no space, such as "X", is skipped. Each
     * item's entries are appended after those of earlier items.
     */
    private void loadEmojis() {

        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document;
            // builder.parse builds the whole tree before this block ends, so the document stays
            // usable after the stream is closed.
            try (InputStream s = getContext().getAssets().open("emoji/emoji.xml")) {
                document = builder.parse(s);
            }
            Element root = document.getDocumentElement();
            // getElementsByTagName matches <item> elements at any depth under the root, not only
            // direct children, in document order.
            NodeList list = root.getElementsByTagName("item");

            for(int i = 0; i < list.getLength(); ++i) {
                Element sub = (Element)list.item(i);
                // the category name is read but not used
                sub.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue();
                // Only the first text child of the first <data> element is read. If <data> is
                // absent or has no child, a DOM call returns null, and the NullPointerException
                // that follows is caught by the last catch clause.
                String val = sub.getElementsByTagName("data").item(0).getChildNodes().item(0).getNodeValue();
                // The regex splits on newline characters only. With Windows line endings each row
                // keeps a trailing carriage return, which the trim() below removes along with
                // other surrounding whitespace.
                String[] rows = val.split("\\n");
                ArrayList<String> items = new ArrayList<>();

                for(int j = 0; j < rows.length; ++j) {
                    String row = rows[j].trim();
                    // The space test keeps only rows in "value rest" form. It also ensures indexOf
                    // finds a position, so substring is never called with -1.
                    if (!row.isEmpty() && row.contains(" ")) {
                        String n = row.substring(0, row.indexOf(" "));
                        items.add(n);
                    }
                }
                // Entries are appended one item at a time, so an exception in a later item leaves
                // the entries of earlier items in the list.
                symbols.addAll(items);
            }

        } catch (ParserConfigurationException e) {
            // Parser setup errors, malformed XML and asset read failures print a stack trace. Any
            // other exception, such as the null case above, is caught by the last clause with no
            // output. In every case loading stops there, and the screen still builds from whatever
            // was gathered.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
        }
    }

    /**
     * Inflates with attachToRoot set to false, because the fragment framework attaches the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.symbol_fragment, container, false);
    }

    /**
     * Wires the screen once the layout exists. The findViewById lookups need the inflated view,
     * and the listeners read editInput, which is assigned here before any of them can fire.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both loaders run synchronously before the adapter is built, so the adapter receives the
        // already-filled list. They append to the same field, so it is emptied first: a view made
        // again on this fragment shows each entry once.
        symbols.clear();
        loadSymbolFile();
        loadEmojis();

        editInput = view.findViewById(R.id.edit_input);
        Button btnCopy = view.findViewById(R.id.btn_copy);
        FastScrollRecyclerView recycleView = view.findViewById(R.id.recycle_view);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip relayout of itself on item updates.
        recycleView.setHasFixedSize(true);
        // Four columns, so the entry at index i sits in row i / 4 and column i % 4. For example,
        // index 9 lands in row 2, column 1, both counted from 0.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        EmojiListAdapter adapter = new EmojiListAdapter(getContext(), symbols);
        recycleView.setAdapter(adapter);

        adapter.setListener(new TextSelectionListener() {
            @Override
            public void onTextSelected(String text) {
                Editable editable = editInput.getEditableText();
                // getSelectionStart returns -1 when the field has no cursor or selection. Clamping
                // that to 0 makes the text go at the start instead of passing a negative index to
                // insert. With the caret at 3 in "abcdef", the text goes between "c" and "d".
                int caret = editInput.getSelectionStart();
                int clampedTextStart = Math.max(caret, 0);
                // Inserting at the selection start leaves any selected range in place and does not
                // replace it.
                editable.insert(clampedTextStart, text);
            }
        });
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Passes the field's current text as the editable's CharSequence without
                // converting it to a String, unlike the share path below.
                ClipboardHelper.create(getContext()).copy(editInput.getText());
                // The toast reuses the copy action's string resource and shows for the short
                // duration after the clipboard call returns.
                Toast.makeText(getContext(), getString(R.string.action_copy), Toast.LENGTH_SHORT).show();
            }
        });

        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Passes a String snapshot of the field taken at tap time, so later edits do not
                // change what was handed to the share helper.
                ShareHelper2.share(editInput.getText().toString(), getContext());
            }
        });
        // Runs last, after the list, adapter, tap listener and both button listeners are in place.
        setupViews(view);
    }
}
